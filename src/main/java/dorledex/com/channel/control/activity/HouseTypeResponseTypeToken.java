/*
 * Gson type token for Response<List<HouseTypeEntity>>. It keeps the nested generic type so that
 * the data field holds typed house type entries.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.HouseTypeEntity;
import dorledex.com.channel.entity.Response;

class HouseTypeResponseTypeToken extends
		TypeToken<Response<List<HouseTypeEntity>>> {
	final RentListActivity activity;

	HouseTypeResponseTypeToken(RentListActivity activity) {
		this.activity = activity;
	}

}
