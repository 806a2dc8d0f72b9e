/*
 * Click handler that passes the register button press to the activity's submitRegister, which
 * holds the actual submit logic.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class RegisterSubmitClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterSubmitClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitRegister();
	}

}
