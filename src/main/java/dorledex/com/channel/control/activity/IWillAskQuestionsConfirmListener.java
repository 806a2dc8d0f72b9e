/*
 * On confirm, the question is submitted first and the keyboard is hidden after.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class IWillAskQuestionsConfirmListener implements View.OnClickListener {
	final IWillAskQuestionsActivity2 activity;

	IWillAskQuestionsConfirmListener(IWillAskQuestionsActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitQuestion();
		activity.hideKeyboard();
	}
}
