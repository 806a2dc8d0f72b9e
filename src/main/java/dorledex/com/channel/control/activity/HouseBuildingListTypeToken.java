/*
 * Gives Gson the erased generic type Response<List<HouseMBuilding>> through getType(), so the
 * building list arrives typed.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.HouseMBuilding;
import dorledex.com.channel.entity.Response;

class HouseBuildingListTypeToken extends TypeToken<Response<List<HouseMBuilding>>> {
	final InfoFormatShow activity;

	HouseBuildingListTypeToken(InfoFormatShow activity) {
		this.activity = activity;
	}
}
