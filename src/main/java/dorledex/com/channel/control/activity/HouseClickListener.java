/*
 * Click handler for a linked house on a house detail screen. It starts a new detail screen for the
 * given id and name, then finishes the current one so that detail screens do not pile up on the
 * back stack.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.view.View;

class HouseClickListener implements View.OnClickListener {
	final RentInfoActivity activity;
	final long houseId;
	final String houseName;

	HouseClickListener(RentInfoActivity activity, long houseId, String houseName) {
		this.activity = activity;
		this.houseId = houseId;
		this.houseName = houseName;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, RentInfoActivity.class);
		intent.putExtra("houseid", houseId);
		intent.putExtra("housename", houseName);
		activity.startActivity(intent);
		activity.finish();
	}

}
