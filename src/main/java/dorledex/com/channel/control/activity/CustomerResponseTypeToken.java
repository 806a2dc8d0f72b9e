/*
 * Subclassing TypeToken keeps the generic type Response<List<CostomerEntity>> at runtime, so Gson
 * can parse customer lists into typed elements.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.CostomerEntity;
import dorledex.com.channel.entity.Response;

class CustomerResponseTypeToken extends
		TypeToken<Response<List<CostomerEntity>>> {
	final ReportedCustomerActivity activity;

	CustomerResponseTypeToken(ReportedCustomerActivity activity) {
		this.activity = activity;
	}

}
