/*
 * A click is passed to the activity's resetPassword method and does nothing else.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class ForgetPasswordResetClickListener implements View.OnClickListener {
	final ForgetPasswordActivity activity;

	ForgetPasswordResetClickListener(ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.resetPassword();
	}
}
