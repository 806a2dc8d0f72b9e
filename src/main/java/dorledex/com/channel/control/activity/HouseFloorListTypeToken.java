/*
 * Gives Gson the erased generic type Response<List<HouseFloors>> through getType(), so the floor
 * list arrives typed.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.HouseFloors;
import dorledex.com.channel.entity.Response;

class HouseFloorListTypeToken extends TypeToken<Response<List<HouseFloors>>> {
	final HouseFloorActivity activity;

	HouseFloorListTypeToken(HouseFloorActivity activity) {
		this.activity = activity;
	}
}
