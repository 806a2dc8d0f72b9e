/*
 * Click handler that dismisses the report dialog. It reaches the dialog through the adapter's
 * activity rather than through its own stored activity field.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class QAInfoDismissReportListener implements View.OnClickListener {
	
	QAInfoDismissReportListener(final QAInfoActivity.AnswerAdapter adapter, final QAInfoActivity act) {
		
		this.adapter = adapter;
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.reportDialog.dismiss();
	}

	final QAInfoActivity activity;
	final QAInfoActivity.AnswerAdapter adapter;
}
