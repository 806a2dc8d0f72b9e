/*
 * Turns off the loading indicator of the activity reached through parent.task. It touches views,
 * so it must run on the UI thread.
 */
package dorledex.com.channel.control.activity;

class HideActivityLoadingRunnable implements Runnable {
	final ActivityLoadingTask parent;
	
	HideActivityLoadingRunnable(ActivityLoadingTask parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.task.activity.showLoading(false);
	}
}
