/*
 * Gson type token for a Response wrapping a list of HouseTypeEntity, so the element type is kept
 * at runtime for deserialization.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.HouseTypeEntity;
import dorledex.com.channel.entity.Response;

class MyCollectionHouseTypeListType extends TypeToken<Response<List<HouseTypeEntity>>> {
    final MyCollectionActivity activity;
    MyCollectionHouseTypeListType(MyCollectionActivity activity) {
        super();
        this.activity = activity;
    }
}
