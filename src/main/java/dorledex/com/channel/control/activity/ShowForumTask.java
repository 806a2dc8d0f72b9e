/*
 * Shows the forum that BBSInfoActivity holds, then starts ForumLoadingTask on a new thread and
 * hands it this task.
 */
package dorledex.com.channel.control.activity;

class ShowForumTask implements Runnable {
	final BBSInfoActivity activity;

	ShowForumTask(BBSInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showForum(activity.forum);
		new Thread(new ForumLoadingTask(this)).start();
	}
}
