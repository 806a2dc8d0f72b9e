/*
 * Gson type token for a Response wrapping one UserEntity; it keeps the LoginResultRunnable2 that
 * created it.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import dorledex.com.channel.entity.Response;
import dorledex.com.channel.entity.UserEntity;

class UserResponseType extends TypeToken<Response<UserEntity>> {
    final LoginResultRunnable2 parent;

    UserResponseType(LoginResultRunnable2 parent) {
        this.parent = parent;
    }
}
