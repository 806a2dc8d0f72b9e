/*
 * Keeps Response<List<Region>> as a runtime Type for HotCityUpdater, so Gson can parse the
 * hot-city list.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.Region;
import dorledex.com.channel.entity.Response;

class RegionListTypeToken extends
	    TypeToken<Response<List<Region>>> {
	final HotCityUpdater updater;

	RegionListTypeToken(HotCityUpdater updater) {
		this.updater = updater;
	}
}
