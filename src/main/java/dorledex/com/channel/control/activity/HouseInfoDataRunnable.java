/*
 * Extracts the data object from a house detail reply and hands it to the activity, which binds it
 * into the views. A missing data key or malformed JSON only prints a stack trace and leaves the
 * screen unbound.
 */
package dorledex.com.channel.control.activity;

import dorledex.com.channel.net.message.Response2;

import org.json.JSONException;
import org.json.JSONObject;

class HouseInfoDataRunnable implements Runnable {
	final RentInfoActivity activity;
	final Response2 result;

	HouseInfoDataRunnable(RentInfoActivity activity, Response2 response) {
		this.activity = activity;
		this.result = response;
	}

	@Override
	public void run() {
		try {
			JSONObject json = new JSONObject(result.getPayload().toString())
					.getJSONObject("data");
			activity.bindHouseDetail(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
