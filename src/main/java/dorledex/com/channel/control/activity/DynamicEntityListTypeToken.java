/*
 * Gives Gson the erased generic type List<DynamicEntity> through getType(), so a JSON array maps
 * to typed entries.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.DynamicEntity;

class DynamicEntityListTypeToken extends TypeToken<List<DynamicEntity>> {
	final InfoDynamicShow activity;

	DynamicEntityListTypeToken(InfoDynamicShow activity) {
		this.activity = activity;
	}
}
