/*
 * Parses a later dynamic-list page into HouseAd items and appends them to DynamicNewsF.houseAds.
 * It also stores the server total, sets the footer and refreshes the adapter, so it belongs on the
 * UI thread.
 */
package dorledex.com.channel.control.fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.HouseAd;
import dorledex.com.channel.entity.Response;
import dorledex.com.channel.net.message.Response2;

class HouseAdAppendRunnable implements Runnable {
    final DynamicNewsF fragment;
    final Response2 event;

    HouseAdAppendRunnable(DynamicNewsF fragment, Response2 event) {

        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void run() {
        TypeToken<Response<List<HouseAd>>> typeToken = new HouseAdAppendType();
        Response<List<HouseAd>> response = new Gson().fromJson(event.getPayload().toString(), typeToken.getType());
        fragment.totalSize = response.totalSize;
        if (response.data != null) {
            for (int i = 0; i < response.data.size(); i++) {
                fragment.houseAds.add(response.data.get(i));
            }
        }
        // Example: with a total of 25 and 25 items held, the footer shows no more data. A page
        // with null data adds nothing and, while below the total, offers load more again.
        if (fragment.houseAds.size() >= fragment.totalSize) {
            fragment.showNoMoreData();
        } else {
            fragment.showLoadMore();
        }

        fragment.adapter.notifyDataSetChanged();
    }
}
