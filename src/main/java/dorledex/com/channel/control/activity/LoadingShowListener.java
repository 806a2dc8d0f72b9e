/*
 * When the small loading dialog appears, sets the activity's loading flag and starts a
 * SmallLoadingRunnable on a new thread with this listener.
 */
package dorledex.com.channel.control.activity;

import android.content.DialogInterface;

class LoadingShowListener implements DialogInterface.OnShowListener {
    final LoadingBaseActivity activity;

    LoadingShowListener(LoadingBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        activity.loading = true;
        new Thread(new SmallLoadingRunnable(this)).start();
    }
}
