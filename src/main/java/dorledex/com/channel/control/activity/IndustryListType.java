/*
 * Gson type token for a Response holding a list of HouseIndustryOneEntity; it also keeps an
 * AuthenActivity reference.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.HouseIndustryOneEntity;
import dorledex.com.channel.entity.Response;

class IndustryListType extends TypeToken<Response<List<HouseIndustryOneEntity>>> {
    final AuthenActivity activity;

    IndustryListType(AuthenActivity activity) {
        this.activity = activity;
    }
}
