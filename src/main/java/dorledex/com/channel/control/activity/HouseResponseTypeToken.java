/*
 * Gson type token for Response<List<HouseEntity>>, which lets the house list screen parse a
 * wrapped reply whose data is a typed list of houses.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.HouseEntity;
import dorledex.com.channel.entity.Response;

class HouseResponseTypeToken extends TypeToken<Response<List<HouseEntity>>> {
	final RentListActivity activity;

	HouseResponseTypeToken(RentListActivity activity) {
		this.activity = activity;
	}

}
