/*
 * Opens HouseFloorActivity for the building tapped in InfoFormatShow's list. The building's name
 * and id are passed along with a "click" flag that comes from the house's appointment setting.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import dorledex.com.channel.entity.HouseMBuilding;

class HouseBuildingItemClickListener implements AdapterView.OnItemClickListener {
	final InfoFormatAdapterTask task;

	HouseBuildingItemClickListener(InfoFormatAdapterTask task) {
		this.task = task;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent=new Intent(task.show.getBaseContext(),HouseFloorActivity.class);
		// task.list is a raw List, so each element is cast to HouseMBuilding, and position indexes
		// straight into it.
		intent.putExtra("name",((HouseMBuilding) task.list.get(position)).getBuildingName());
		intent.putExtra("id",((HouseMBuilding) task.list.get(position)).getBuildingId());
		// "click" is true only when getCanAppointment() equals 1. Any other value, such as 0 or 2,
		// sends false.
		if(task.show.house.getCanAppointment()!=1){
			intent.putExtra("click",false);
		}else{
			intent.putExtra("click",true);
		}
		task.show.startActivity(intent);
	}
}
