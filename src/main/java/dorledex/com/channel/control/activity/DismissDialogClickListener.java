/*
 * Click handler that closes the adopt dialog. It reaches the dialog through adapter.activity
 * rather than through its own activity field.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	final QAInfoActivity.AnswerAdapter adapter;
	final QAInfoActivity activity;

	DismissDialogClickListener(final QAInfoActivity.AnswerAdapter adapter, final QAInfoActivity activity) {
		this.adapter = adapter;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.adoptDialog.dismiss();
	}
}
