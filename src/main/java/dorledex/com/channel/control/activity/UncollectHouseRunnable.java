/*
 * Handles the reply to removing a house from the collection by parsing the payload as a raw
 * Response. Status 1 resets the collection button to its normal image and marks the house not
 * collected. Any other status shows the server's message as a toast, unlike the collect handler,
 * which ignores unknown statuses.
 */
package dorledex.com.channel.control.activity;

import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;

import dorledex.com.channel.entity.Response;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.sddc.R;

class UncollectHouseRunnable implements Runnable {
	final RentInfoActivity activity;
	final Response2 result;

	UncollectHouseRunnable(RentInfoActivity activity, Response2 response) {
		this.activity = activity;
		this.result = response;
	}

	@Override
	public void run() {
		String json = result.getPayload().toString();
		Gson gson = new Gson();
		Response<Object> response = gson.fromJson(json, Response.class);
		if (response.status == 1) {
			ImageView imgv = (ImageView) activity
					.findViewById(R.id.fragment_houseinfo_collection_btn);
			imgv.setImageResource(R.drawable.houseinfo_btn_colletion);
			activity.house.setIsCollectioned(0);
		} else {
			Toast.makeText(activity, response.message,
					Toast.LENGTH_SHORT).show();
		}
	}
}
