/*
 * Decides whether to fetch another page. Once houseList reaches totalSize, load-more stops and a
 * no-more footer is added.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

import dorledex.com.sddc.R;

class RentListLoadMoreRunnable implements Runnable {
	final RentListActivity activity;

	RentListLoadMoreRunnable(RentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.houseList.size() >= activity.totalSize) {
			activity.listView.stopLoadMore();
			activity.listView.addFooterView(View.inflate(activity,
					R.layout.item_no_project_, null));
		} else {
			// The page is derived from a page size of 10: with 20 houses loaded, 20 / 10 + 1 gives
			// page 3.
			activity.pageNumber = activity.houseList.size() / 10 + 1;
			activity.loadHouses();
		}
	}
}
