package dorledex.com.channel.control.activity;

import android.view.View;

/**
 * Hands the click to the activity's requestResetCode method.
 */
class ForgetPasswordInitClickListener implements View.OnClickListener {
	final ForgetPasswordActivity activity;

	ForgetPasswordInitClickListener(ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestResetCode();
	}
}
