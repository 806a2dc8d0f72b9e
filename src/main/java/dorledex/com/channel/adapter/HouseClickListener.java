/*
 * Handles a tap on a house row: with no signed-in user it opens the login screen, otherwise it
 * opens the rent-client form for that house, starting both screens from the adapter's context.
 */
package dorledex.com.channel.adapter;

import android.content.Intent;
import android.view.View;

import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.control.activity.AddRentClientActivity;
import dorledex.com.channel.control.activity.LoginActivity;
import dorledex.com.channel.entity.HouseEntity;

class HouseClickListener implements View.OnClickListener{
	final HouseListAdapter adapter;
	final HouseEntity house;
	HouseClickListener(HouseListAdapter adapter, HouseEntity houseEntity) {
		this.adapter = adapter;
		this.house = houseEntity;
	}
	@Override
	public void onClick(View v) {
		// The user is checked when the tap happens, not when the row is bound, so signing in
		// between the two takes effect.
		if(SddCApplication.getCurrentUser() == null){
			Intent intent = new Intent(adapter.context,LoginActivity.class);
			adapter.context.startActivity(intent);
		}else{
			Intent intent = new Intent(adapter.context,AddRentClientActivity.class);
			intent.putExtra("projectId", house.getHouseId());
			adapter.context.startActivity(intent);
		}
	}
	
}
