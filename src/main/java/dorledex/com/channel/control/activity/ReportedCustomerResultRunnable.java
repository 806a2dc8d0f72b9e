/*
 * Routes a reported customer reply by tag. Tag 152 goes to the filing result handler and tag 153
 * to the customer list parser, each given the payload text; any other tag does nothing.
 */
package dorledex.com.channel.control.activity;

import dorledex.com.channel.net.message.Response2;

class ReportedCustomerResultRunnable implements Runnable {
	final ReportedCustomerActivity activity;
	final Response2 result;
	final String json;

	ReportedCustomerResultRunnable(ReportedCustomerActivity activity,
			Response2 response, String json) {
		this.activity = activity;
		this.result = response;
		this.json = json;
	}

	@Override
	public void run() {
		switch (result.getTag()) {
		case 152:
			activity.handleFilingResult(json);
			break;
		case 153:
			activity.parseCustomers(json);
			break;
		}
	}
}
