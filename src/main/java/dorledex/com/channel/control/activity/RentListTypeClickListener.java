/*
 * House type filter handler. The chosen item's id becomes typeCategoryId, the dialog and type
 * panels close, and paging restarts at page 1 before the houses load again.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

import dorledex.com.channel.entity.DoubleListUseEntity;
import dorledex.com.channel.widget.DoubleListLinearLayout;

class RentListTypeClickListener implements
		DoubleListLinearLayout.OnLastItemClickListener {
	final RentListActivity activity;

	RentListTypeClickListener(RentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void click(DoubleListUseEntity itemFirst, DoubleListUseEntity item) {
		activity.typeCategoryId = item.getId();
		activity.dialogLayout.setVisibility(View.GONE);
		activity.typeLayout.setVisibility(View.GONE);
		activity.pageNumber = 1;
		activity.loadHouses();
	}

}
