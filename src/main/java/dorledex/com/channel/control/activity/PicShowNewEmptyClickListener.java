/*
 * Click handler whose onClick body is empty, so the views it is attached to take no action on
 * click.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class PicShowNewEmptyClickListener implements View.OnClickListener {

	PicShowNewEmptyClickListener(final PicShowNewActivity act)
	{
		this.activity = act;
	}
	
	public void onClick(View v) {
	}

	final PicShowNewActivity activity;
}
