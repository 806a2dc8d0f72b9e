/*
 * UI runnable that shows a tread toast. When a current answer is set, it adds one to that answer's
 * tread count and sets its like-or-tread value to 0, and the answer list is refreshed in either
 * case.
 */
package dorledex.com.channel.control.activity;

import android.widget.Toast;

class QAInfoTreadTask implements Runnable {

	QAInfoTreadTask(final QAInfoActivity act)
	{
		this.activity = act;
	}
	
	@Override
	public void run() {
		Toast.makeText(activity.getBaseContext(), "踩+1", Toast.LENGTH_SHORT).show();
		if(activity.answer != null) {
			activity.answer.setTreadQty(activity.answer.getTreadQty()+1);
			activity.answer.setLikeOrTread(0);
		}
		activity.answerAdapter.notifyDataSetChanged();
	}

	final QAInfoActivity activity;
}
