/*
 * Gson type token for a Response wrapping a Region list, used by parseRegions.
 */
package dorledex.com.channel.catalog;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.Region;
import dorledex.com.channel.entity.Response;

class CityListParseToken extends TypeToken<Response<List<Region>>> {
}
