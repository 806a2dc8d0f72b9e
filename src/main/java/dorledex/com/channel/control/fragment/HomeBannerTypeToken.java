/*
 * Gson type token capturing Response<List<Hbanner>> so the generic banner list type is kept for
 * deserialization.
 */
package dorledex.com.channel.control.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.Hbanner;
import dorledex.com.channel.entity.Response;

class HomeBannerTypeToken extends TypeToken<Response<List<Hbanner>>> {
        final FragmentHome homeFragment;

        HomeBannerTypeToken(FragmentHome homeFragment) {
            this.homeFragment = homeFragment;
        }
    }
