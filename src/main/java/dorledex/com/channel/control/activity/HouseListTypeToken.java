/*
 * Gson type token holding List<HouseEntity>, so a JSON array of houses parses into typed house
 * entries.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.HouseEntity;

class HouseListTypeToken extends TypeToken<List<HouseEntity>> {
	final RentInfoActivity activity;

	HouseListTypeToken(RentInfoActivity activity) {
		this.activity = activity;
	}

}
