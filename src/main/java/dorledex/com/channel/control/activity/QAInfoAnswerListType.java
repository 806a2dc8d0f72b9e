/*
 * TypeToken subclass that lets Gson recover the full generic type Response<AnswerAllEntity> at
 * runtime when it parses answer data.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import dorledex.com.channel.entity.AnswerAllEntity;
import dorledex.com.channel.entity.Response;

class QAInfoAnswerListType extends TypeToken<Response<AnswerAllEntity>> {

	QAInfoAnswerListType(final QAInfoActivity act)
	{
		this.activity = act;
	}
	
	
	final QAInfoActivity activity;
}
