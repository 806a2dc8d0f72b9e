/*
 * Gson type token that keeps the generic List<DynamicEntity> type at runtime, so a JSON array
 * parses into typed entries.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.DynamicEntity;

class DynamicListTypeToken extends TypeToken<List<DynamicEntity>> {
	final RentInfoActivity activity;

	DynamicListTypeToken(RentInfoActivity activity) {
		this.activity = activity;
	}

}
