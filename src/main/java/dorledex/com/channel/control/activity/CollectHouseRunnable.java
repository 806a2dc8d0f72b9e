/*
 * Handles the reply to adding a house to the user's collection by parsing the payload as a generic
 * Response. Status -2 opens the login screen and shows a toast. Status 1 shows a confirmation
 * toast, switches the collection button to its pressed image and marks the house collected. Any
 * other status changes nothing.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;

import dorledex.com.channel.entity.Response;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.sddc.R;

class CollectHouseRunnable implements Runnable {
	final RentInfoActivity activity;
	final Response2 result;

	CollectHouseRunnable(RentInfoActivity activity, Response2 response) {
		this.activity = activity;
		this.result = response;
	}

	@Override
	public void run() {
		String json = result.getPayload().toString();
		Gson gson = new Gson();
		// Parsing with the raw Response.class leaves data untyped; only status is read here.
		Response<Object> response = gson.fromJson(json, Response.class);
		if (response.status == -2) {
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
			Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
		} else if (response.status == 1) {
			Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
			ImageView imgv = (ImageView) activity
					.findViewById(R.id.fragment_houseinfo_collection_btn);
			imgv.setImageResource(R.drawable.houseinfo_btn_colletion_press);
			activity.house.setIsCollectioned(1);
		}
	}
}
