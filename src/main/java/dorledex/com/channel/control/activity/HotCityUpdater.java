/*
 * Builds the hot-city grid from a server response. Gson parses the payload text with
 * RegionListTypeToken, and cityNames starts with a fixed all-region entry followed by server
 * names. A new CityAdapter is then set on hotCityGrid.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import dorledex.com.channel.entity.Region;
import dorledex.com.channel.entity.Response;
import dorledex.com.channel.net.message.Response2;

class HotCityUpdater implements Runnable {
	final CityChose activity;
	final Response2 response;

	HotCityUpdater(CityChose activity, Response2 response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public void run() {
		// A fresh list replaces the old one, so names from an earlier response never carry over.
		activity.cityNames = new ArrayList<String>();
		TypeToken<Response<List<Region>>> token = new RegionListTypeToken(this);
		List<Region> list =
				((Response<List<Region>>) new Gson()
						.fromJson(response.getPayload().toString(), token
								.getType())).data;
		Region china = new Region();
		china.setRegionId(0);
		china.setRegionName("全国");
		activity.cityNames.add(china.getRegionName());
		// Keeps at most 8 server cities, so the grid holds up to 9 cells. A null data list adds
		// none.
		for (int idx = 0; list != null && idx < list.size() && idx < 8; ++idx) {
			activity.cityNames.add(list.get(idx).getRegionName());
		}
		// The adapter is created only after cityNames is complete. It is made as an inner instance
		// of the activity.
		activity.hotCityGrid.setAdapter(activity.new CityAdapter());
	}

}
