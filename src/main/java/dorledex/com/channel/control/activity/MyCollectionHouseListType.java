/*
 * Gson type token for a Response wrapping a list of HouseEntity, so the element type survives
 * erasure for deserialization.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.HouseEntity;
import dorledex.com.channel.entity.Response;

class MyCollectionHouseListType extends TypeToken<Response<List<HouseEntity>>> {
    final MyCollectionActivity activity;
    MyCollectionHouseListType(MyCollectionActivity activity) {
        super();
        this.activity = activity;
    }
}
