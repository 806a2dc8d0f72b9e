/*
 * Click handler that keeps a PicShowNewActivity reference but does nothing when clicked, because
 * onClick is empty.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class PicShowNewClickListener implements View.OnClickListener {

	PicShowNewClickListener(final PicShowNewActivity act)
	{
		this.activity = act;
	}
	
	public void onClick(View v) {
	}

	final PicShowNewActivity activity;
}
