/*
 * Gson type token for a Response holding a list of HouseBackgroundEntity; it also keeps an
 * AuthenActivity reference.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.HouseBackgroundEntity;
import dorledex.com.channel.entity.Response;

class HouseBackgroundListType extends TypeToken<Response<List<HouseBackgroundEntity>>> {
    final AuthenActivity activity;

    HouseBackgroundListType(AuthenActivity activity) {
        this.activity = activity;
    }
}
