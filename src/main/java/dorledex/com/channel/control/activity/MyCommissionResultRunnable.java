/*
 * Routes a commission request's reply to the activity. The reply's tag decides whether the message
 * string is parsed as the commission totals or as the commission list.
 */
package dorledex.com.channel.control.activity;

import dorledex.com.channel.net.message.Response2;

class MyCommissionResultRunnable implements Runnable {
    final MyCommissionActivity activity;
    final Response2 result;
    final String message;
    /**
     * The result supplies only the tag; the message is the body, passed on unchanged.
     */
    MyCommissionResultRunnable(MyCommissionActivity activity, Response2 result, String message) {
        this.activity = activity;
        this.result = result;
        this.message = message;
    }

    public void run() {
        // Tag 256 loads the totals, tag 257 the list. Other tags are ignored.
        switch(result.getTag()) {
            case 256: {
                this.activity.parseCommissionCount(this.message);
                break;
            }
            case 257: {
                this.activity.parseCommissionList(this.message);
                break;
            }
            default: {
                break;
            }
        }
    }
}
