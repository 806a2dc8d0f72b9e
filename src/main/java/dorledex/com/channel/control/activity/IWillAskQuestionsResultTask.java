/*
 * Handles replies on IWillAskQuestionsActivity2 by Response2 tag. Tag 100 passes the payload text
 * to onTagsLoaded and tag 101 passes it to onSubmitResult.
 */
package dorledex.com.channel.control.activity;

import dorledex.com.channel.catalog.FlagHolder;
import dorledex.com.channel.net.message.Response2;

class IWillAskQuestionsResultTask implements Runnable {
	final IWillAskQuestionsActivity2 activity;
	final Response2 result;

	IWillAskQuestionsResultTask(IWillAskQuestionsActivity2 activity, Response2 result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void run() {
		// The small loading indicator is hidden first, for every tag, including tags that match no
		// case.
		activity.showSmallLoading(false);
		switch (result.getTag()) {
			case 100:
				activity.onTagsLoaded(result.getPayload().toString());
				break;
			case 101:
				activity.onSubmitResult(result.getPayload().toString());
				// After a submit reply, the questions-changed flag is raised on the FlagHolder
				// singleton.
				FlagHolder.getInstance().setQuestionsChanged(true);
				break;
		}
	}
}
