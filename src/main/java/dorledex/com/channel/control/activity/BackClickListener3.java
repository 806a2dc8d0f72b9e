/*
 * Click listener that closes the ToolsChildActivity it was built with, by calling finish on every
 * click.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class BackClickListener3 implements View.OnClickListener {
    final ToolsChildActivity activity;

    BackClickListener3(ToolsChildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
