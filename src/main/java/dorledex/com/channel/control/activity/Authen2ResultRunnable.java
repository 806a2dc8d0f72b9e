package dorledex.com.channel.control.activity;

import dorledex.com.channel.net.message.Response2;

/**
 * Sends the reply to a handler by tag: 256 is the post types, 258 the authen result; other tags are
 * ignored.
 */
class Authen2ResultRunnable implements Runnable {
    final Authen2Activity activity;
    final Response2 result;
    final String json;

    Authen2ResultRunnable(Authen2Activity activity, Response2 result, String json) {
        this.activity = activity;
        this.result = result;
        this.json = json;
    }

    @Override
    public void run() {
        switch(result.getTag()){
            case 256:
                activity.showJobTypes(json);
                break;

            case 258:
                activity.handleAuthenResult(json);
                break;
        }
    }
}
