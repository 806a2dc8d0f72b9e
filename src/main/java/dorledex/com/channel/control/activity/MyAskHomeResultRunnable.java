/*
 * Passes a finished network reply to a parse method on the activity, chosen by the reply's tag; as
 * a Runnable it can be posted to the UI thread.
 */
package dorledex.com.channel.control.activity;

import dorledex.com.channel.net.message.Response2;

class MyAskHomeResultRunnable implements Runnable {
    final MyAskHomekActivity activity;
    final Response2 result;
    final String message;

    MyAskHomeResultRunnable(MyAskHomekActivity activity, Response2 result, String message) {
        this.activity = activity;
        this.result = result;
        this.message = message;
    }

    public void run() {
        // Tag 100 parses the list and 101 the user info; any other tag does nothing.
        switch(result.getTag()) {
            case 100: {
                this.activity.parseList(message);
                break;
            }
            case 101: {
                this.activity.parseUserInfo(message);
                break;
            }
        }
    }
}
