/*
 * Captures the raw Response type for Gson when parsing a customer comment result.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import dorledex.com.channel.entity.Response;

class CommentTypeToken extends TypeToken<Response> {
	final CustomerCommentActivity activity;
	
	CommentTypeToken(CustomerCommentActivity activity) {
		this.activity = activity;
	}
}
