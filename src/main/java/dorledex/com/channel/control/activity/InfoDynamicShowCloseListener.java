/*
 * Closing the dynamics list is a plain finish() of InfoDynamicShow on click.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class InfoDynamicShowCloseListener implements View.OnClickListener {
	final InfoDynamicShow activity;

	InfoDynamicShowCloseListener(InfoDynamicShow activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
