/*
 * Closing the floor screen is a plain finish() of HouseFloorActivity on click.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class HouseFloorCloseListener implements View.OnClickListener {
	final HouseFloorActivity activity;

	HouseFloorCloseListener(HouseFloorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
