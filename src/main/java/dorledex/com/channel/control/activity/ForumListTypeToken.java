/*
 * Keeps Response<List<ActivitySimpleEntity>> as a runtime Type, so Gson can parse a page of forum
 * entries.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.ActivitySimpleEntity;
import dorledex.com.channel.entity.Response;

class ForumListTypeToken extends
    TypeToken<Response<List<ActivitySimpleEntity>>> {
    final BBSandAActivity activity;
    ForumListTypeToken(BBSandAActivity activity) {
            this.activity = activity;
    }
}
