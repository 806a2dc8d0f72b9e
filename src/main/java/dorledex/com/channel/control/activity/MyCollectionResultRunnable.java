/*
 * Passes a finished collection request to the activity, chosen by the reply's tag. Houses go to
 * onHouseCollectionLoaded and news to onDynamicCollectionLoaded, each given the raw message
 * string.
 */
package dorledex.com.channel.control.activity;

import dorledex.com.channel.net.message.Response2;

class MyCollectionResultRunnable implements Runnable {
    final MyCollectionActivity activity;
    final Response2 result;
    final String message;

    /**
     * The result is read only for its tag; the message string is what the handlers parse.
     */
    MyCollectionResultRunnable(MyCollectionActivity activity, Response2 result, String message) {
        this.activity = activity;
        this.result = result;
        this.message = message;
    }

    public void run() {
        // Tags 256 and 259 pick houses or news. Any other tag is ignored.
        switch(result.getTag()) {
            case 256: {
                this.activity.onHouseCollectionLoaded(this.message);
                break;
            }
            case 259: {
                this.activity.onDynamicCollectionLoaded(this.message);
                break;
            }
            default: {
                break;
            }
        }
    }
}
