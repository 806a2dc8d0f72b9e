/*
 * Gson type token for Response<UserEntity>, used by the login result runnable so that data parses
 * into a typed user.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import dorledex.com.channel.entity.Response;
import dorledex.com.channel.entity.UserEntity;

class UserResponseTypeToken2 extends TypeToken<Response<UserEntity>> {
	final LoginResultRunnable owner;

	UserResponseTypeToken2(LoginResultRunnable runnable) {
		owner = runnable;
	}

}
