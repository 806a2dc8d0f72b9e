/*
 * Gson type token for a bare list of MainBrandEntity, with no Response wrapper; it keeps an
 * AllMainBrandActivity reference.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.MainBrandEntity;

class MainBrandListType extends TypeToken<List<MainBrandEntity>> {
    final AllMainBrandActivity activity;

    MainBrandListType(AllMainBrandActivity activity) {
        this.activity = activity;
    }
}
