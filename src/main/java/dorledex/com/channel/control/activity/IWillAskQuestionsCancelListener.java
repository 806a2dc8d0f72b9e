/*
 * Leaves the first question screen on cancel.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class IWillAskQuestionsCancelListener implements View.OnClickListener {
	final IWillAskQuestionsActivity activity;

	IWillAskQuestionsCancelListener(IWillAskQuestionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The keyboard is hidden before finish() so it does not stay up while the screen closes.
		activity.hideKeyboard();
		activity.finish();
	}
}
