/*
 * Click handler that closes the authentication screen: any click on the view it is set on finishes
 * that activity.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class MyAuthenticationFinishListener implements View.OnClickListener {
    final MyAuthentication authentication;

    MyAuthenticationFinishListener(MyAuthentication authentication) {
        super();
        this.authentication = authentication;
    }

    public void onClick(View view) {
        this.authentication.finish();
    }
}
