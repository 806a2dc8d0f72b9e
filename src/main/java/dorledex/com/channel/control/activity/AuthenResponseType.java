/*
 * Gson type token for a Response wrapping one AuthenEntity, so a generic reply parses into that
 * type; it also keeps an Authen2Activity reference.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import dorledex.com.channel.entity.AuthenEntity;
import dorledex.com.channel.entity.Response;

class AuthenResponseType extends TypeToken<Response<AuthenEntity>> {
    final Authen2Activity activity;

    AuthenResponseType(Authen2Activity activity) {
        this.activity = activity;
    }
}
