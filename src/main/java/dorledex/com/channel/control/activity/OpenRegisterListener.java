/*
 * Click listener on StartActivity that opens RegisterActivity with an explicit intent each time it
 * is tapped.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.view.View;

class OpenRegisterListener implements View.OnClickListener {
    final StartActivity activity;

    OpenRegisterListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivity(intent);
    }
}
