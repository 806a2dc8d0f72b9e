package dorledex.com.channel.control.activity;

import dorledex.com.channel.net.message.Response2;

class MyCommissionResultRunnable implements Runnable {
    final MyCommissionActivity activity;
    final Response2 result;
    final String message;
    MyCommissionResultRunnable(MyCommissionActivity activity, Response2 result, String message) {
        this.activity = activity;
        this.result = result;
        this.message = message;
    }

    public void run() {
        // Tag 256 reloads the list. Tags 257 and 258 both go to the action result handler, and
        // other tags are ignored.
        switch(result.getTag()) {
            case 256: {
                this.activity.onCommissionListLoaded(this.message);
                break;
            }
            case 257: {
                this.activity.onCommissionActionResult(this.message);
                break;
            }
            case 258: {
                this.activity.onCommissionActionResult(this.message);
                break;
            }
            default: {
                break;
            }
        }
    }
}
