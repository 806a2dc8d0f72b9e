package dorledex.com.channel.control.activity;

import dorledex.com.channel.widget.zrclistview.ZrcListView;

/**
 * Starting a pull to refresh schedules the reload of page 1.
 */
class MyAskHomeRefreshListener implements ZrcListView.OnStartListener {
	final MyAskHomekActivity activity;

	MyAskHomeRefreshListener(MyAskHomekActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.scheduleRefresh();
	}
}
