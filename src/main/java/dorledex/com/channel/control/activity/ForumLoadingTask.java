package dorledex.com.channel.control.activity;

/**
 * Same as ActivityLoadingTask, but for the forum screen's loading dialog.
 */
class ForumLoadingTask implements Runnable {
	final ShowForumTask task;

	ForumLoadingTask(ShowForumTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// Hides the loading dialog on the UI thread, after the drawing already queued there.
		task.activity.runOnUiThread(new HideForumLoadingRunnable(this));
	}
}
