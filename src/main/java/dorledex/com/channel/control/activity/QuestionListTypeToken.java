/*
 * Gson type token for Response<List<QuestionEntity>>, used by the search result runnable to parse
 * a reply whose data is a typed question list.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.QuestionEntity;
import dorledex.com.channel.entity.Response;

class QuestionListTypeToken extends TypeToken<Response<List<QuestionEntity>>> {
	final QuestionsSearchResultRunnable owner;

	QuestionListTypeToken(QuestionsSearchResultRunnable runnable) {
		owner = runnable;
	}

}
