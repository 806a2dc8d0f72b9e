/*
 * Reads the HouseFloors stored in the tapped view's tag and asks the activity to show that floor.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

import dorledex.com.channel.entity.HouseFloors;

class HouseFloorTagClickListener implements View.OnClickListener {
	final HouseFloorActivity activity;

	HouseFloorTagClickListener(HouseFloorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HouseFloors floor= (HouseFloors) v.getTag();
		activity.showFloor(floor);
	}
}
