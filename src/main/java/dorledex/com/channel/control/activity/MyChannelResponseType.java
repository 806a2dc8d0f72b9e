/*
 * Gson type token for a Response wrapping a list of MyChannelEntity, keeping the list's element
 * type for deserialization.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.MyChannelEntity;
import dorledex.com.channel.entity.Response;

class MyChannelResponseType extends TypeToken<Response<List<MyChannelEntity>>> {
    final MyChannelActivity activity;
    MyChannelResponseType(MyChannelActivity activity) {
        super();
        this.activity = activity;
    }
}
