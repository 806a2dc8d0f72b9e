/*
 * Shows the activity that BBSInfoActivity holds, then starts ActivityLoadingTask on a new thread
 * and hands it this task.
 */
package dorledex.com.channel.control.activity;

class ShowActivityTask implements Runnable {
	final BBSInfoActivity activity;

	ShowActivityTask(BBSInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showActivity(activity.activity);
		new Thread(new ActivityLoadingTask(this)).start();
	}
}
