/*
 * Click handler that finishes the QAInfoActivity it was constructed with, closing that screen.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class QAInfoCloseListener implements View.OnClickListener {

	QAInfoCloseListener(final QAInfoActivity act)
	{
		this.activity = act;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

	final QAInfoActivity activity;
}
