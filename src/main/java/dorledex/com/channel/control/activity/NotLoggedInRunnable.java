/*
 * Runnable that shows a short toast on ToolsChildActivity's base context saying the user is not
 * logged in.
 */
package dorledex.com.channel.control.activity;

import android.widget.Toast;

class NotLoggedInRunnable implements Runnable {
    final ToolsChildActivity activity;

    NotLoggedInRunnable(ToolsChildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity.getBaseContext(), "未登录",
                Toast.LENGTH_SHORT).show();
    }
}
