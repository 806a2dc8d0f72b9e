/*
 * Keeps Response<List<RentActivityEntity>> as a runtime Type, so Gson can parse a page of activity
 * items.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.RentActivityEntity;
import dorledex.com.channel.entity.Response;

class RentListTypeToken extends
    TypeToken<Response<List<RentActivityEntity>>> {
    final BBSandAActivity activity;
    RentListTypeToken(BBSandAActivity activity) {
        this.activity = activity;
    }
}
