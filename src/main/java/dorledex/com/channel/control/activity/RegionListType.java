/*
 * Gson type token for a Response holding a list of Region; it also keeps an AuthenActivity
 * reference.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.Region;
import dorledex.com.channel.entity.Response;

class RegionListType extends TypeToken<Response<List<Region>>> {
    final AuthenActivity activity;

    RegionListType(AuthenActivity activity) {
        this.activity = activity;
    }
}
