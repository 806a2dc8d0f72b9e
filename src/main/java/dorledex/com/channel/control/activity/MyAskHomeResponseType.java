/*
 * Gson type token for a Response wrapping a MyAskHomeEntity; the subclass keeps the generic type,
 * which erasure would otherwise lose at runtime.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import dorledex.com.channel.entity.MyAskHomeEntity;
import dorledex.com.channel.entity.Response;

class MyAskHomeResponseType extends TypeToken<Response<MyAskHomeEntity>> {
    final MyAskHomekActivity activity;

    MyAskHomeResponseType(MyAskHomekActivity activity) {
        super();
        this.activity = activity;
    }
}
