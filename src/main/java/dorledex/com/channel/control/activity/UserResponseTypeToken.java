/*
 * Gives Gson the erased generic type Response<UserEntity> through getType(), for reading the login
 * reply.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import dorledex.com.channel.entity.Response;
import dorledex.com.channel.entity.UserEntity;

class UserResponseTypeToken extends TypeToken<Response<UserEntity>> {
	final LoginResultTask task;

	UserResponseTypeToken(LoginResultTask task) {
		this.task = task;
	}
}
