/*
 * Click listener that calls ToolsChildActivity.submitFeedback each time it is tapped.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class ToolsChildClickListener implements View.OnClickListener {
    final ToolsChildActivity activity;

    ToolsChildClickListener(ToolsChildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitFeedback();
    }
}
