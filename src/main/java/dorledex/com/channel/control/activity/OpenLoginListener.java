/*
 * Click listener on StartActivity that opens LoginActivity with an explicit intent each time it is
 * tapped.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.view.View;

class OpenLoginListener implements View.OnClickListener {
    final StartActivity activity;

    OpenLoginListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }
}
