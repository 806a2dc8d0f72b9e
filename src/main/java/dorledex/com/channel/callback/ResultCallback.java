/*
 * Receives a Response2 when a request succeeds and also when it fails.
 */
package dorledex.com.channel.callback;

import dorledex.com.channel.net.message.Response2;

/**
 * 结果回调
 *
 */

public interface ResultCallback {
    void onSuccess(Response2 data);

    void onFailure(Response2 data);
}
