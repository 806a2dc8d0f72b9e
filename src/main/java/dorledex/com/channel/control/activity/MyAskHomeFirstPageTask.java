/*
 * Reloads the first page of the list for the current tab of MyAskHomekActivity.
 */
package dorledex.com.channel.control.activity;

class MyAskHomeFirstPageTask implements Runnable {
	final MyAskHomekActivity activity;

	MyAskHomeFirstPageTask(MyAskHomekActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// pageNumber is reset before loadList so the request asks for page 1.
		activity.pageNumber = 1;
		// Tabs 1, 2 and 3 each pick their own list URL. Any other tabType resets the page but
		// loads nothing.
		if (activity.tabType == 1) {
			activity.loadList("https://www.sample-portal.example/user_mobile/questionsUser/myQuestions.do");
		} else if (activity.tabType == 2) {
			activity.loadList("https://www.sample-portal.example/user_mobile/questionsUser/myAnswers.do");
		} else if (activity.tabType == 3) {
			activity.loadList("https://www.sample-portal.example/user_mobile/questions/withoutCurrentUserQuestionsList.do");
		}
	}
}
