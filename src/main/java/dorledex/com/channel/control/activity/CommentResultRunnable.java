/*
 * Packages a comment result message as a Runnable so it can be posted and then passed to
 * CustomerCommentActivity.showCommentResult.
 */
package dorledex.com.channel.control.activity;

class CommentResultRunnable implements Runnable {
	final CustomerCommentActivity activity;
	final String message;
	
	CommentResultRunnable(CustomerCommentActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		activity.showCommentResult(message);
	}
}
