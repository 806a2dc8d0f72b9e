/*
 * Loads the next page of the current tab, or stops the list's load-more once every entry is
 * present.
 */
package dorledex.com.channel.control.activity;

class MyAskHomeLoadMoreTask implements Runnable {
	final MyAskHomekActivity activity;

	MyAskHomeLoadMoreTask(MyAskHomekActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// When the loaded count is at or above totalSize, load-more is stopped and no request is
		// sent.
		if (activity.entities.size() >= activity.totalSize) {
			activity.listView.stopLoadMore();
		} else {
			// pages hold 10 entries each
			activity.pageNumber = activity.entities.size() / 10 + 1;
			// Example: with 20 entries loaded, pageNumber is 20 / 10 + 1 = 3, and the tab picks
			// which URL loadList fetches. A tabType other than 1 to 3 sends nothing.
			if (activity.tabType == 1) {
				activity.loadList("https://www.sample-portal.example/user_mobile/questionsUser/myQuestions.do");
			} else if (activity.tabType == 2) {
				activity.loadList("https://www.sample-portal.example/user_mobile/questionsUser/myAnswers.do");
			} else if (activity.tabType == 3) {
				activity.loadList("https://www.sample-portal.example/user_mobile/questions/withoutCurrentUserQuestionsList.do");
			}
		}
	}
}
