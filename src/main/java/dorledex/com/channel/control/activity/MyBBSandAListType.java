/*
 * Gson type token describing a Response that wraps a list of ActivitySimpleEntity, so the list's
 * element type is kept for deserializing.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.ActivitySimpleEntity;
import dorledex.com.channel.entity.Response;

class MyBBSandAListType extends TypeToken<Response<List<ActivitySimpleEntity>>> {
    final MyBBSandAActivity activity;
    MyBBSandAListType(MyBBSandAActivity activity) {
        super();
        this.activity = activity;
    }
}
