/*
 * Gson type token for Response<List<Region>>. It keeps the nested type so that region data parses
 * as typed Region entries.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.Region;
import dorledex.com.channel.entity.Response;

class RegionResponseTypeToken extends TypeToken<Response<List<Region>>> {
	final RentListActivity activity;

	RegionResponseTypeToken(RentListActivity activity) {
		this.activity = activity;
	}

}
