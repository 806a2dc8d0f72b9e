/*
 * Carries the full Response<List<Hbanner>> type to Gson, which erasure would otherwise hide at
 * runtime.
 */
package dorledex.com.channel.control.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.Hbanner;
import dorledex.com.channel.entity.Response;

class HbannerListType extends TypeToken<Response<List<Hbanner>>> {
}
