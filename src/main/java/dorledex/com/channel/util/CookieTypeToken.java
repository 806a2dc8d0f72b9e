/*
 * Captures the MyCookies generic type so Gson can parse saved cookie JSON.
 */
package dorledex.com.channel.util;

import com.google.gson.reflect.TypeToken;

import dorledex.com.channel.entity.MyCookies;

final class CookieTypeToken extends TypeToken<MyCookies>{
	
}
