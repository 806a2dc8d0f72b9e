/*
 * Filter handler for the house list. The chosen item's id becomes merchantsStatus, the dialog and
 * project panels are hidden, and the list reloads from page 1 so that the new filter starts fresh.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

import dorledex.com.channel.entity.DoubleListUseEntity;
import dorledex.com.channel.widget.DoubleListLinearLayout;

class RentListDistrictClickListener implements
		DoubleListLinearLayout.OnLastItemClickListener {
	final RentListActivity activity;

	RentListDistrictClickListener(RentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void click(DoubleListUseEntity itemFirst, DoubleListUseEntity item) {
		activity.merchantsStatus = item.getId();
		activity.dialogLayout.setVisibility(View.GONE);
		activity.projectLayout.setVisibility(View.GONE);
		activity.pageNumber = 1;
		activity.loadHouses();
	}

}
