/*
 * Passes a comment request's result on by code. Code 101 parses the message as comments, passing 1
 * as the second argument, and 102 handles a like result. Code 103 and every other code do nothing.
 */
package dorledex.com.channel.control.activity;

class OnLineCommentRunnable implements Runnable {
    final OnLineCommentHouseActivity activity;
    final int code;
    final String message;
    OnLineCommentRunnable(OnLineCommentHouseActivity activity, int code, String message) {
        this.activity = activity;
        this.code = code;
        this.message = message;
    }

    public void run() {
        if(code == 101) {
            this.activity.parseComments(this.message, 1);
        }
        else if(code == 102) {
            this.activity.handleLikeResult(this.message);
        }
        else if(code == 103) {
        }
    }
}
