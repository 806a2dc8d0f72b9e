/*
 * Click handler that closes the list activity by calling finish on it.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

/**
 * 退出
 */
class MyBBSandAFinishListener implements View.OnClickListener {
    final MyBBSandAActivity activity;
    MyBBSandAFinishListener (MyBBSandAActivity activity) {
        this.activity = activity;
    }
    public void onClick (View view) {
        activity.finish();
    }
}
