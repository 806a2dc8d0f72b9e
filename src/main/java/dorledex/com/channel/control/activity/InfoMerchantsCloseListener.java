/*
 * Closing the merchants text screen is a plain finish() of InfoMerchants on click.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class InfoMerchantsCloseListener implements View.OnClickListener {
	final InfoMerchants activity;

	InfoMerchantsCloseListener(InfoMerchants activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
