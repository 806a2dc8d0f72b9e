/*
 * Checks the typed question before moving to IWillAskQuestionsActivity2, which receives the text
 * as the "content" extra.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class IWillAskQuestionsSubmitListener implements View.OnClickListener {
	final IWillAskQuestionsActivity activity;

	IWillAskQuestionsSubmitListener(IWillAskQuestionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String content = activity.questionInput.getText().toString().trim();
		// The length is taken after trim(), so "  abcd  " counts 4 and shows the toast instead of
		// moving on.
		if (content.length() < 5) {
			Toast.makeText(activity, "请至少输入5个字，保证问题完整", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(activity, IWillAskQuestionsActivity2.class);
			intent.putExtra("content", content);
			// Request code 250 marks the reply from the second screen when it comes back to this
			// activity.
			activity.startActivityForResult(intent, 250);
		}
	}
}
