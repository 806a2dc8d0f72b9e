/*
 * Sends the tapped city's region name to the save-city endpoint. The request is queued on the
 * shared TaskQueue with tag 552, and the reply goes to the CityChose activity held by the
 * CityListUpdater that installed this listener.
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

class CityItemClickListener implements AdapterView.OnItemClickListener{
	final CityListUpdater parent;
	
	CityItemClickListener(CityListUpdater parent) {
		this.parent = parent;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The cast needs the adapter's items to be Region objects, as CityListUpdater supplies
		// them.
		params.put("regionName", ((Region)adapterView.getItemAtPosition(position)).getRegionName());
		HttpTask task = new HttpTask(
				"https://www.housing-app.example/user_mobile/region/saveCity.do", params);
		task.setCallback(parent.activity);
        QueuedRequest req = new QueuedRequest(552, task);
		TaskQueue.getInstance().enqueue(req);

	}
}
