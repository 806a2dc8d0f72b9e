/*
 * Closing the forgot-password screen is a plain finish() of its activity on click.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class ForgetPasswordCloseListener implements View.OnClickListener {
	final ForgetPasswordActivity activity;

	ForgetPasswordCloseListener(ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
