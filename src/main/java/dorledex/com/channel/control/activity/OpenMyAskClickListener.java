/*
 * Click handler that starts the user's own asked-questions screen on top of the
 * question-and-answer screen. The current activity stays running underneath it.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.view.View;

class OpenMyAskClickListener implements View.OnClickListener {
	final QuestionAnswerActivity activity;

	OpenMyAskClickListener(final QuestionAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				MyAskHomekActivity.class);
		activity.startActivity(intent);
	}

}
