/*
 * Routes a house list reply by its tag to the matching parser on the activity, using the payload
 * text passed in. Tags other than 256 and 257 are ignored.
 */
package dorledex.com.channel.control.activity;

import dorledex.com.channel.net.message.Response2;

class RentListResultRunnable implements Runnable {
	final RentListActivity activity;
	final Response2 result;
	final String json;

	RentListResultRunnable(RentListActivity activity, Response2 response,
			String json) {
		this.activity = activity;
		this.result = response;
		this.json = json;
	}

	@Override
	public void run() {
		switch (result.getTag()) {
		case 256:
			// 房源列表
			activity.parseHouses(json);
			break;
		case 257:
			// 房源类型
			activity.parseTypes(json);
			break;
		}
	}
}
