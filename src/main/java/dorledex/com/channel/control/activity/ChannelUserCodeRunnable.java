/*
 * Parses a reply whose data object holds channelUserCode, stores that code on the activity and
 * appends it to shareUrl. Any parse error leaves both values unchanged.
 */
package dorledex.com.channel.control.activity;

import org.json.JSONObject;

class ChannelUserCodeRunnable implements Runnable {
	final RecommendedPrizeActivity activity;
	final String json;

	ChannelUserCodeRunnable(RecommendedPrizeActivity activity, String json) {
		this.activity = activity;
		this.json = json;
	}

	@Override
	public void run() {
		try {
			JSONObject obj = new JSONObject(json);
			obj = obj.getJSONObject("data");
			activity.channelUserCode = obj.getString("channelUserCode");
			activity.shareUrl += activity.channelUserCode;
		} catch (Exception e) {
		}
	}
}
