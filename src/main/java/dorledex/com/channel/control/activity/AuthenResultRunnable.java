package dorledex.com.channel.control.activity;

import dorledex.com.channel.net.message.Response2;

/**
 * Sends the reply to a handler by tag: 256 is the backgrounds, 258 the industries; other tags are
 * ignored.
 */
class AuthenResultRunnable implements Runnable {
    final AuthenActivity activity;
    final Response2 result;
    final String json;

    AuthenResultRunnable(AuthenActivity activity, Response2 result, String json) {
        this.activity = activity;
        this.result = result;
        this.json = json;
    }

    @Override
    public void run() {
        switch(result.getTag()){
            case 256:
                activity.showBackgroundList(json);
                break;

            case 258:
                activity.showIndustryList(json);
                break;
        }
    }
}
