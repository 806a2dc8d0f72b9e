/*
 * Runnable for the settings screen; its run body is empty.
 */
package dorledex.com.channel.control.activity;

class MySettingRunnable implements Runnable {
    final MySettingActivity activity;
    MySettingRunnable(MySettingActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
    }
}
