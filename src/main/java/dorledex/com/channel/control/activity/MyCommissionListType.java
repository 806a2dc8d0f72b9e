/*
 * Gson type token for a Response wrapping a list of CommissionEntity, so the element type survives
 * erasure for deserialization.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.CommissionEntity;
import dorledex.com.channel.entity.Response;

class MyCommissionListType extends TypeToken<Response<List<CommissionEntity>>> {
    final MyCommissionActivity activity;
    MyCommissionListType(MyCommissionActivity activity) {
        super();
        this.activity = activity;
    }
}
