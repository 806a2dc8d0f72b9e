/*
 * UI runnable that dismisses the report dialog opened by QAInfoShowReportDialogListener and then
 * toasts that the report succeeded.
 */
package dorledex.com.channel.control.activity;

import android.widget.Toast;

class QAInfoReportSuccessTask implements Runnable {

	QAInfoReportSuccessTask(final QAInfoActivity act)
	{
		this.activity = act;
	}
	
	@Override
	public void run() {
		activity.reportDialog.dismiss();
		Toast.makeText(activity.getBaseContext(), "举报成功", Toast.LENGTH_SHORT).show();
	}

	final QAInfoActivity activity;
}
