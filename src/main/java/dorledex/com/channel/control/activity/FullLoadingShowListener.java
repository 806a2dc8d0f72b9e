/*
 * When the full-screen loading dialog appears, sets the activity's loading flag and starts a
 * FullLoadingRunnable on a new thread with this listener.
 */
package dorledex.com.channel.control.activity;

import android.content.DialogInterface;

class FullLoadingShowListener implements DialogInterface.OnShowListener {
    final LoadingBaseActivity activity;

    FullLoadingShowListener(LoadingBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        activity.loading = true;
        new Thread(new FullLoadingRunnable(this)).start();
    }
}
