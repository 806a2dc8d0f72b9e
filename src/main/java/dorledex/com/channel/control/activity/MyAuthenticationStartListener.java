/*
 * Opens the authentication screen on click, but only while the current user's rent validation
 * status is -1 or 0; any other status makes the click do nothing.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.view.View;

import dorledex.com.channel.control.SddCApplication;

/**
 * 跳去认证界面
 */
class MyAuthenticationStartListener implements View.OnClickListener {
    final MyAuthentication authentication;

    MyAuthenticationStartListener(MyAuthentication authentication) {
        super();
        this.authentication = authentication;
    }

    public void onClick(View view) {
        // The application's current user is read twice here and must not be null.
        if((SddCApplication.getCurrentUser().getChannelRentValidateStatus() == -1)
                || (SddCApplication.getCurrentUser().getChannelRentValidateStatus() == 0)) {
            Intent intent = new Intent(this.authentication, AuthenActivity.class);
            this.authentication.startActivity(intent);
        }
    }
}
