/*
 * Gives Gson the erased generic type Response<HouseAd> through getType(), so the detail reply's
 * data maps to a HouseAd.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import dorledex.com.channel.entity.HouseAd;
import dorledex.com.channel.entity.Response;

class HouseAdTypeToken extends TypeToken<Response<HouseAd>> {
	final DynamicDetailsActivity activity;

	HouseAdTypeToken(DynamicDetailsActivity activity) {
		this.activity = activity;
	}
}
