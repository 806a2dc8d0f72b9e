/*
 * Keeps Response<ForumEntity> as a runtime Type, so Gson can parse a forum detail reply.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import dorledex.com.channel.entity.ForumEntity;
import dorledex.com.channel.entity.Response;

class ForumTypeToken extends
		TypeToken<Response<ForumEntity>> {
	final BBSInfoActivity activity;

	ForumTypeToken(BBSInfoActivity activity) {
		this.activity = activity;
	}
}
