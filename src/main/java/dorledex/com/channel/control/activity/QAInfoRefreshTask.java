/*
 * UI runnable that, when run, calls showQuestion on its QAInfoActivity.
 */
package dorledex.com.channel.control.activity;

class QAInfoRefreshTask implements Runnable {

	QAInfoRefreshTask(final QAInfoActivity act)
	{
		this.activity = act;
	}
	
	@Override
	public void run() {
		activity.showQuestion();
	}

	final QAInfoActivity activity;
}
