/*
 * Sends a response body to ProjectApplyActivity according to the Response2 tag. Tag 10012 goes to
 * handleCodeResult and 10013 goes to handleApplyResult, while any other tag is dropped without
 * effect.
 */
package dorledex.com.channel.control.activity;

import dorledex.com.channel.net.message.Response2;

class ProjectApplyResultTask implements Runnable {

	ProjectApplyResultTask(final ProjectApplyActivity act,
			final Response2 response, final String json) {
		this.activity = act;
		this.result = response;
		this.text = json;
	}

	public void run() {
		switch (result.getTag()) {
		case 10012:
			activity.handleCodeResult(text);
			break;
		case 10013:
			activity.handleApplyResult(text);
			break;
		default:
			break;
		}
	}

	final ProjectApplyActivity activity;
	final Response2 result;
	final String text;
}
