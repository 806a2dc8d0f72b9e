/*
 * Click handler that finishes the PicShowNewActivity it was built with, closing that screen.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class PicShowNewCloseListener implements View.OnClickListener {

	PicShowNewCloseListener(final PicShowNewActivity act)
	{
		this.activity = act;
	}
	
	public void onClick(View v) {
		activity.finish();
	}

	final PicShowNewActivity activity;
}
