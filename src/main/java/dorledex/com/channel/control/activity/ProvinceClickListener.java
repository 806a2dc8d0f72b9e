/*
 * Requests the child regions of a tapped province. The tapped Region's id is sent as parentId to
 * the region-list endpoint, with CityChose as the callback, and the small loading indicator is
 * shown.
 */
package dorledex.com.channel.control.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.Map;

import dorledex.com.channel.entity.Region;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.request.HttpTask;

class ProvinceClickListener implements AdapterView.OnItemClickListener{
	final CityChose activity;

	ProvinceClickListener(CityChose activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(android.widget.AdapterView<?> parent, View v, int position,
			long id) {
		// The cast needs the adapter's items to be Region objects.
		int regionId = ((Region)parent.getItemAtPosition(position)).getRegionId();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("parentId", regionId);
		HttpTask task = new HttpTask(
				"https://www.housing-app.example/user_mobile/houseRegion/list.do", params);
		task.setCallback(activity);
        // Tag 550 sets this listing request apart from the 552 city-save requests queued by the
        // other listeners.
        QueuedRequest req = new QueuedRequest(
                550,
                task);
		TaskQueue.getInstance().enqueue(req);
		activity.showSmallLoading(true);
	}

}
