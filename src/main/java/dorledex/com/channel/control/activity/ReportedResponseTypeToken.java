/*
 * Gson type token for the raw Response type with no type argument, so data stays untyped.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import dorledex.com.channel.entity.Response;

class ReportedResponseTypeToken extends TypeToken<Response> {
	final ReportedCustomerActivity activity;

	ReportedResponseTypeToken(ReportedCustomerActivity activity) {
		this.activity = activity;
	}

}
