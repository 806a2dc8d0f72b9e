package dorledex.com.channel.control.activity;

/**
 * Watchdog of the full loading dialog: if it is still loading after the timeout, hides it on the
 * UI thread.
 */
class FullLoadingRunnable implements Runnable {
    final FullLoadingShowListener listener;

    FullLoadingRunnable(FullLoadingShowListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // Must run off the UI thread, since it sleeps for the whole timeout.
            Thread.sleep(listener.activity.timeout);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // An interrupt ends the wait early but still reaches this check; nothing is posted if
        // loading already ended.
        if (listener.activity.loading) {
            listener.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.activity.showLoading(false);
                }
            });
        }
    }
}
