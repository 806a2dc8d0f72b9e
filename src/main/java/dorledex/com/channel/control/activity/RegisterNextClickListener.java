/*
 * Click handler that asks the register screen to send a verification code; the sending logic lives
 * in the activity's sendVerificationCode.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class RegisterNextClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterNextClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendVerificationCode();
	}

}
