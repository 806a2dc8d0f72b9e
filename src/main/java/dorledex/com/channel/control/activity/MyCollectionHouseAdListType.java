/*
 * Gson type token for a Response wrapping a list of HouseAd, so the element type survives erasure
 * for deserialization.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.HouseAd;
import dorledex.com.channel.entity.Response;

class MyCollectionHouseAdListType extends TypeToken<Response<List<HouseAd>>> {
    final MyCollectionActivity activity;
    MyCollectionHouseAdListType(MyCollectionActivity activity) {
        super();
        this.activity = activity;
    }
}
