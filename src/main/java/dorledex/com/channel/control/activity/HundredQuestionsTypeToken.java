/*
 * Gson type token for List<HundredQuestionsEntity>, keeping the element type at runtime so a JSON
 * array parses into typed question entries.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.HundredQuestionsEntity;

class HundredQuestionsTypeToken extends
		TypeToken<List<HundredQuestionsEntity>> {
	final RentInfoActivity activity;

	HundredQuestionsTypeToken(RentInfoActivity activity) {
		this.activity = activity;
	}

}
