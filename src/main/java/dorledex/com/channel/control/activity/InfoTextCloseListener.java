/*
 * Closing the text screen is a plain finish() of InfoTextShow on click.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class InfoTextCloseListener implements View.OnClickListener {
	final InfoTextShow activity;

	InfoTextCloseListener(InfoTextShow activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
