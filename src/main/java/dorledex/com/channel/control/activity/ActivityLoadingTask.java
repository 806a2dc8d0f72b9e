package dorledex.com.channel.control.activity;

/**
 * Never touches views itself; it only posts the hide to the activity's UI thread.
 */
class ActivityLoadingTask implements Runnable {
	final ShowActivityTask task;

	ActivityLoadingTask(ShowActivityTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// Hides the loading dialog on the UI thread, after the drawing already queued there.
		task.activity.runOnUiThread(new HideActivityLoadingRunnable(this));
	}
}
