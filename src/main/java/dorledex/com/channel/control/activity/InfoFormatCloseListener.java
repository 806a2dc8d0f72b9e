/*
 * Closing the format screen is a plain finish() of InfoFormatShow on click.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class InfoFormatCloseListener implements View.OnClickListener {
	final InfoFormatShow activity;

	InfoFormatCloseListener(InfoFormatShow activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
