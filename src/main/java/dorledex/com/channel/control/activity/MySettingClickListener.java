/*
 * Click handler for the settings screen whose onClick has an empty body, so clicks have no effect.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class MySettingClickListener implements View.OnClickListener {
    final MySettingActivity activity;
    MySettingClickListener(MySettingActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
    }
}
