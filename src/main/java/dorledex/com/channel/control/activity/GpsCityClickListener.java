/*
 * Saves the located city when its view is clicked. The city name is read from the view's tag, and
 * with no tag nothing is sent. Otherwise a save-city request is queued with CityChose as the
 * callback.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.request.HttpTask;

class GpsCityClickListener implements View.OnClickListener{
	final CityChose activity;
	GpsCityClickListener(CityChose activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		if (view.getTag() != null) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("regionName", view.getTag().toString());
			HttpTask task = new HttpTask(
					"https://www.housing-app.example/user_mobile/region/saveCity.do", params);
			task.setCallback(activity);
	        // This uses the same tag 552 as the city-list and hot-city save requests.
	        QueuedRequest req = new QueuedRequest(552, task);
			TaskQueue.getInstance().enqueue(req);
		}
	}

}
