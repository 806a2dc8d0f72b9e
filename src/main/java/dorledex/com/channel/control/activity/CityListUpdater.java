/*
 * Fills the city list from a response payload. CityInfoManager parses the payload text into
 * regions, a LeftListItemAdapter shows them, and each tapped row is then saved through
 * CityItemClickListener. It changes views, so it must run on the UI thread.
 */
package dorledex.com.channel.control.activity;

import java.util.List;

import dorledex.com.channel.adapter.LeftListItemAdapter;
import dorledex.com.channel.entity.Region;
import dorledex.com.channel.catalog.CityInfoManager;
import dorledex.com.channel.net.message.Response2;

class CityListUpdater implements Runnable {
	final CityChose activity;
	final Response2 response;

	CityListUpdater(CityChose activity, Response2 response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public void run() {
		List<Region> regions = CityInfoManager.getInstance().parseRegions(response.getPayload().toString());
		LeftListItemAdapter adapter = new LeftListItemAdapter(regions, activity.getBaseContext());
		activity.cityList.setAdapter(adapter);
		//设置点击事件。
		//展示刷新城市请求
		activity.cityList.setOnItemClickListener(new CityItemClickListener(this));
	}

}
