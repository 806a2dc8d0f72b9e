/*
 * Keeps Response<List<PostTypeEntity>> as a runtime Type, so Gson can parse the list of post
 * types.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.PostTypeEntity;
import dorledex.com.channel.entity.Response;

class PostTypeToken extends
    TypeToken<Response<List<PostTypeEntity>>> {
    final AddRentClientActivity activity;
    
    PostTypeToken(AddRentClientActivity activity) {
        this.activity = activity;
    }
}
