/*
 * Keeps Response<List<HouseShowings>> as a runtime Type, so Gson can parse a page of house
 * showings.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.HouseShowings;
import dorledex.com.channel.entity.Response;

class WatchListTypeToken extends
    TypeToken<Response<List<HouseShowings>>> {
    final BBSandAActivity activity;
    WatchListTypeToken(BBSandAActivity activity) {
        this.activity = activity;
    }
}
