/*
 * Runnable that, when run, hands a received message string to the activity's parseChannels on the
 * running thread.
 */
package dorledex.com.channel.control.activity;

class MyChannelMessageRunnable implements Runnable {
    final String message;
    final MyChannelActivity activity;
    MyChannelMessageRunnable(MyChannelActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        this.activity.parseChannels(message);
    }
}
