/*
 * Click handler that opens the ask-a-question screen. Unlike the close handler, it does not finish
 * the current activity, so back returns to the question-and-answer screen.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.view.View;

class OpenIWillAskClickListener implements View.OnClickListener {
	final QuestionAnswerActivity activity;

	OpenIWillAskClickListener(final QuestionAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				IWillAskQuestionsActivity.class);
		activity.startActivity(intent);

	}
}
