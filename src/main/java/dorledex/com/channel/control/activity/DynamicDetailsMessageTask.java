/*
 * Routes a reply to DynamicDetailsActivity by the tag of its Response2. Tag 33 goes to
 * parseDetail, 34 to handleCollectResult and 35 to handleUncollectResult, each with the message
 * text.
 */
package dorledex.com.channel.control.activity;

import dorledex.com.channel.net.message.Response2;

class DynamicDetailsMessageTask implements Runnable {
	final DynamicDetailsActivity activity;
	final Response2 result;
	final String message;

	DynamicDetailsMessageTask(DynamicDetailsActivity activity, Response2 result, String message) {
		this.activity = activity;
		this.result = result;
		this.message = message;
	}

	@Override
	public void run() {
		// A tag outside 33 to 35 matches no case, so the message is dropped with no effect.
		switch (result.getTag()) {
			case 33:
				activity.parseDetail(message);
				break;
			case 34:
				activity.handleCollectResult(message);
				break;
			case 35:
				activity.handleUncollectResult(message);
				break;
		}
	}
}
