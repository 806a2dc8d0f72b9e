/*
 * Region filter handler. The chosen item's id becomes regionId, the dialog and region panels
 * close, and paging resets to page 1 before the house list reloads with the new region.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

import dorledex.com.channel.entity.DoubleListUseEntity;
import dorledex.com.channel.widget.DoubleListLinearLayout;

class RentListRegionClickListener implements
		DoubleListLinearLayout.OnLastItemClickListener {
	final RentListActivity activity;

	RentListRegionClickListener(RentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void click(DoubleListUseEntity itemFirst, DoubleListUseEntity item) {
		activity.regionId = item.getId();
		activity.dialogLayout.setVisibility(View.GONE);
		activity.regionLayout.setVisibility(View.GONE);
		activity.pageNumber = 1;
		activity.loadHouses();
	}

}
