/*
 * Gives Gson the erased generic type Response<List<MyAskHomeEntity>> through getType(), so the
 * page reply arrives typed.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.MyAskHomeEntity;
import dorledex.com.channel.entity.Response;

class MyAskHomeListTypeToken extends TypeToken<Response<List<MyAskHomeEntity>>> {
	final MyAskHomekActivity activity;

	MyAskHomeListTypeToken(MyAskHomekActivity activity) {
		this.activity = activity;
	}
}
