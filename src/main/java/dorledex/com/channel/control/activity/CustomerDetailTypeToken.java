/*
 * Keeps Response<CustomerDetailEntity> as a runtime Type, so Gson can parse a customer detail
 * reply into typed data.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import dorledex.com.channel.entity.CustomerDetailEntity;
import dorledex.com.channel.entity.Response;

class CustomerDetailTypeToken extends
    TypeToken<Response<CustomerDetailEntity>> {
	final CustomerDetailActivity activity;
	
    CustomerDetailTypeToken(CustomerDetailActivity activity) {
        this.activity = activity;
    }
}
