/*
 * Shows an adoption-success toast and then dismisses the adopt dialog that
 * QAInfoAnswerDialogListener opens.
 */
package dorledex.com.channel.control.activity;

import android.widget.Toast;

class QAInfoAdoptSuccessTask implements Runnable {

	QAInfoAdoptSuccessTask(final QAInfoActivity act)
	{
		this.activity = act;
	}
	
	@Override
	public void run() {
		Toast.makeText(activity.getBaseContext(), "采纳成功", Toast.LENGTH_SHORT).show();
		activity.adoptDialog.dismiss();
	}

	final QAInfoActivity activity;
}
