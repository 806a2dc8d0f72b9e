/*
 * Click handler that makes the AnswerEntity in the clicked view's tag the activity's current
 * answer, then shows the report dialog.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

import dorledex.com.channel.entity.AnswerEntity;

class QAInfoShowReportDialogListener implements View.OnClickListener {
	
	QAInfoShowReportDialogListener(final QAInfoActivity.AnswerAdapter adapter) {
		
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		AnswerEntity answer = (AnswerEntity)v.getTag();
		adapter.activity.answer = answer;
		adapter.activity.reportDialog.show();
	}

	final QAInfoActivity.AnswerAdapter adapter;
}
