/*
 * Captures the raw Response type for Gson when parsing an apply result, so no payload type is
 * declared.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import dorledex.com.channel.entity.Response;

class ApplyResultTypeToken extends TypeToken<Response> {
	final CustomerDetailActivity activity;
	
	ApplyResultTypeToken(CustomerDetailActivity activity) {
		this.activity = activity;
	}
}
