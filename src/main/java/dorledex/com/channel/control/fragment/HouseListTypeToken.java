/*
 * Gson type token capturing Response<List<HouseEntity>> so the generic house list type is kept
 * when deserializing.
 */
package dorledex.com.channel.control.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.HouseEntity;
import dorledex.com.channel.entity.Response;

class HouseListTypeToken extends TypeToken<Response<List<HouseEntity>>> {
        final FragmentHome homeFragment;

        HouseListTypeToken(FragmentHome homeFragment) {
            this.homeFragment = homeFragment;
        }
    }
