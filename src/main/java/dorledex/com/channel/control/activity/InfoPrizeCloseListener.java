/*
 * Closing the prize screen is a plain finish() of InfoPrizeShow on click.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class InfoPrizeCloseListener implements View.OnClickListener {
	final InfoPrizeShow activity;

	InfoPrizeCloseListener(InfoPrizeShow activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
