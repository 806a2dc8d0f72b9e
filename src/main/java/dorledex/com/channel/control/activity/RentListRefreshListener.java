/*
 * Listener for the list view's start event. It only forwards to the activity's scheduleLoadMore.
 */
package dorledex.com.channel.control.activity;

import dorledex.com.channel.widget.zrclistview.ZrcListView;

class RentListRefreshListener implements ZrcListView.OnStartListener {
	final RentListActivity activity;

	RentListRefreshListener(RentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.scheduleLoadMore();
	}

}
