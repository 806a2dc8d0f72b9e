/*
 * Sends a customer detail response message to the right handler by its request tag. Tag 272 goes
 * to the apply-result handler and tag 273 to detail parsing. Any other tag does nothing.
 */
package dorledex.com.channel.control.activity;

import dorledex.com.channel.net.message.Response2;

class DetailResponseRunnable implements Runnable {
	final CustomerDetailActivity activity;
	final Response2 response;
	final String message;
	
	DetailResponseRunnable(CustomerDetailActivity activity,
			Response2 response, String message) {
		this.activity = activity;
		this.response = response;
		this.message = message;
	}
	
	@Override
	public void run() {
		switch (response.getTag()) {
		case 272:
			activity.handleApplyResult(message);
			break;
		case 273:
			activity.parseDetail(message);
			break;
		default:
			break;
		}
	}
}
