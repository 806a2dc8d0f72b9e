/*
 * Click handler whose only effect is calling clearState on the PicShowNewActivity it was
 * constructed with.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class PicShowNewActionListener implements View.OnClickListener {

	PicShowNewActionListener(final PicShowNewActivity act)
	{
		this.activity = act;
	}
	
	public void onClick(View v) {
		activity.clearState();
	}

	final PicShowNewActivity activity;
}
