/*
 * Opens the house detail screen for a tapped row. It passes the house id and name under the same
 * houseid and housename extra keys that the detail screen's own house links use.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.view.View;

import dorledex.com.channel.widget.zrclistview.ZrcListView;

class RentListItemClickListener implements ZrcListView.OnItemClickListener {
	final RentListActivity activity;

	RentListItemClickListener(RentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(ZrcListView parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, RentInfoActivity.class);
		// The position must index activity.houseList, so the list view has to show that same list.
		intent.putExtra("houseid",
				activity.houseList.get(position).getHouseId());
		intent.putExtra("housename",
				activity.houseList.get(position).getHouseName());
		activity.startActivity(intent);
	}

}
