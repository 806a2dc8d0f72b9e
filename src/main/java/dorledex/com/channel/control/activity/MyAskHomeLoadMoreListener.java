/*
 * Pulling for more rows only asks the activity to schedule the next page load.
 */
package dorledex.com.channel.control.activity;

import dorledex.com.channel.widget.zrclistview.ZrcListView;

class MyAskHomeLoadMoreListener implements ZrcListView.OnStartListener {
	final MyAskHomekActivity activity;

	MyAskHomeLoadMoreListener(MyAskHomekActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.scheduleLoadMore();
	}
}
