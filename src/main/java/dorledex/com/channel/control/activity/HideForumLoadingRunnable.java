/*
 * Turns off the loading indicator of the activity reached through parent.task, on the UI thread.
 */
package dorledex.com.channel.control.activity;

class HideForumLoadingRunnable implements Runnable {
	final ForumLoadingTask parent;
	
	HideForumLoadingRunnable(ForumLoadingTask parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.task.activity.showLoading(false);
	}
}
