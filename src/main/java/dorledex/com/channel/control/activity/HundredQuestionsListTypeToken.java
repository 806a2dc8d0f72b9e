/*
 * Gives Gson the erased generic type List<HundredQuestionsEntity> through getType(), so a JSON
 * array maps to typed entries.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.HundredQuestionsEntity;

class HundredQuestionsListTypeToken extends TypeToken<List<HundredQuestionsEntity>> {
	final InfoMerchantsShow activity;

	HundredQuestionsListTypeToken(InfoMerchantsShow activity) {
		this.activity = activity;
	}
}
