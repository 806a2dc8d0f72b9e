/*
 * Closes the second question screen, hiding the keyboard before finish().
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class IWillAskQuestionsDoneListener implements View.OnClickListener {
	final IWillAskQuestionsActivity2 activity;

	IWillAskQuestionsDoneListener(IWillAskQuestionsActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		activity.finish();
	}
}
