package dorledex.com.channel.control.activity;

import dorledex.com.channel.net.message.Response2;

class MyPublicCommissionResultRunnable implements Runnable {
    final MyPublicCommissionActivity activity;
    final Response2 result;
    final String message;
    MyPublicCommissionResultRunnable(MyPublicCommissionActivity activity, Response2 result, String message) {
        this.activity = activity;
        this.result = result;
        this.message = message;
    }

    public void run() {
        // Tags are routed the same way as the private commission list: 256 loads, and 257 or 258
        // report an action.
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
