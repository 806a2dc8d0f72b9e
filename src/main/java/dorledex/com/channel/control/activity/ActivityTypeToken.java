/*
 * Subclassing TypeToken keeps Response<ActivityEntity> as a runtime Type, so Gson can parse it
 * despite generic erasure.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import dorledex.com.channel.entity.ActivityEntity;
import dorledex.com.channel.entity.Response;

class ActivityTypeToken extends
		TypeToken<Response<ActivityEntity>> {
	final BBSInfoActivity activity;
	
	ActivityTypeToken(BBSInfoActivity activity) {
		this.activity = activity;
	}
}
