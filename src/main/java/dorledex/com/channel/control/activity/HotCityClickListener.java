/*
 * Saves a tapped hot city as the chosen city. The save-city request is queued with tag 552 and
 * CityChose as the callback, and then the small loading indicator is shown.
 */
package dorledex.com.channel.control.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.Map;

import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.request.HttpTask;

class HotCityClickListener implements AdapterView.OnItemClickListener{
	final CityChose activity;
	HotCityClickListener(CityChose activity) {
		this.activity = activity;
	}
	@Override
	//热门城市没有子城市，
	//直接展示刷新请求
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Map<String, Object> params = new HashMap<String, Object>();
		// HotCityUpdater puts a fixed all-region name first in cityNames, and position 0 likewise
		// sends a fixed region name instead of the cell's item.
		if (position == 0) {
			params.put("regionName", "中国");
		} else {
			// The adapter item is put in as-is, without a cast, so the request gets whatever
			// object the adapter returns.
			params.put("regionName", adapterView.getItemAtPosition(position));
		}
		HttpTask task = new HttpTask(
				"https://www.housing-app.example/user_mobile/region/saveCity.do", params);
		task.setCallback(activity);
        QueuedRequest req = new QueuedRequest(552, task);
		TaskQueue.getInstance().enqueue(req);
		activity.showSmallLoading(true);
	}
}
