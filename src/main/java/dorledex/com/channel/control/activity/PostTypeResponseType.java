/*
 * Gson type token for a Response holding a list of PostTypeEntity; it also keeps an
 * Authen2Activity reference.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.PostTypeEntity;
import dorledex.com.channel.entity.Response;

class PostTypeResponseType extends TypeToken<Response<List<PostTypeEntity>>> {
    final Authen2Activity activity;

    PostTypeResponseType(Authen2Activity activity) {
        this.activity = activity;
    }
}
