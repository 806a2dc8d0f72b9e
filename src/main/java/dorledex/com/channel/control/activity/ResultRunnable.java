/*
 * Routes a finished request back into the apply activity by its response tag. Tag 10010 goes to
 * the apply-result handler, 10011 goes to the verification-code handler, and any other tag is
 * ignored.
 */
package dorledex.com.channel.control.activity;

import dorledex.com.channel.net.message.Response2;

class ResultRunnable implements Runnable{

	final BBSApplyActivity activity;
	final Response2 response;
	final String message;

	ResultRunnable(final BBSApplyActivity activity,Response2 response,String message){
		this.message = message;
		this.activity = activity;
		this.response = response;
	}

	@Override
	public void run() {
		switch (response.getTag()) {
		case 10010:
			activity.handleApplyResult(message);
			break;
		case 10011:
			activity.handleVerificationCode(message);
			break;
		}

	}

}
