/*
 * Click handler that closes the channel screen by finishing its activity.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class MyChannelFinishListener implements View.OnClickListener {
    final MyChannelActivity activity;
    MyChannelFinishListener(MyChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
