/*
 * Click handler that closes the question-and-answer screen by finishing its activity.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class CloseQuestionAnswerClickListener implements View.OnClickListener {
	final QuestionAnswerActivity activity;

	CloseQuestionAnswerClickListener(final QuestionAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
