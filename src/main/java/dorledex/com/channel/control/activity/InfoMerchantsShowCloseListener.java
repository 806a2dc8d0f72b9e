/*
 * Closing the questions list screen is a plain finish() of InfoMerchantsShow on click.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class InfoMerchantsShowCloseListener implements View.OnClickListener {
	final InfoMerchantsShow activity;

	InfoMerchantsShowCloseListener(InfoMerchantsShow activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
