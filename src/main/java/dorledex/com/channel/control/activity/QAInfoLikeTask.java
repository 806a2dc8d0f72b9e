/*
 * UI runnable that shows a like toast. When a current answer is set, it adds one to that answer's
 * like count, marks it liked with value 1 and refreshes the answer list.
 */
package dorledex.com.channel.control.activity;

import android.widget.Toast;

class QAInfoLikeTask implements Runnable {

	QAInfoLikeTask(final QAInfoActivity act)
	{
		this.activity = act;
	}
	
	@Override
	public void run() {
		Toast.makeText(activity.getBaseContext(), "赞+1", Toast.LENGTH_SHORT).show();
		if(activity.answer != null) {
			activity.answer.setLikeQty(activity.answer.getLikeQty()+1);
			activity.answer.setLikeOrTread(1);
			activity.answerAdapter.notifyDataSetChanged();
		}
	}

	final QAInfoActivity activity;
}
