/*
 * Click handler bound to the register screen; a click finishes that activity.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class CloseRegisterClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	CloseRegisterClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
