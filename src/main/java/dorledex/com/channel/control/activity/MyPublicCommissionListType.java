/*
 * Gson type token for the public commission screen: a Response wrapping a list of
 * CommissionEntity, with the element type kept for deserialization.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.CommissionEntity;
import dorledex.com.channel.entity.Response;

class MyPublicCommissionListType extends TypeToken<Response<List<CommissionEntity>>> {
    final MyPublicCommissionActivity activity;
    MyPublicCommissionListType(MyPublicCommissionActivity activity) {
        super();
        this.activity = activity;
    }
}
