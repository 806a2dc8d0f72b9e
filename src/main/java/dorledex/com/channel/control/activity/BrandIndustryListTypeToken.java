/*
 * Subclassing TypeToken lets Gson read the full generic type
 * Response<List<BrandIndustryTwoEntity>> through getType(), which type erasure would hide from a
 * plain class literal.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.BrandIndustryTwoEntity;
import dorledex.com.channel.entity.Response;

class BrandIndustryListTypeToken extends TypeToken<Response<List<BrandIndustryTwoEntity>>> {
	final AddRentClientActivity activity;

	BrandIndustryListTypeToken(AddRentClientActivity activity) {
		this.activity = activity;
	}
}
