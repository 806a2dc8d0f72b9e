package dorledex.com.channel.control.fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import dorledex.com.channel.entity.HouseAd;
import dorledex.com.channel.entity.Response;
import dorledex.com.channel.net.message.Response2;

/**
 * Replaces the list with page 1 and keeps the server total in totalSize.
 */
class HouseAdLoadRunnable implements Runnable {

    final DynamicNewsF fragment;
    final Response2 event;

    HouseAdLoadRunnable(DynamicNewsF fragment, Response2 event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void run() {
        TypeToken<Response<List<HouseAd>>> typeToken = new HouseAdListType();
        Response<List<HouseAd>> response = new Gson().fromJson(event.getPayload().toString(), typeToken.getType());
        fragment.totalSize = response.totalSize;
        fragment.houseAds = response.data != null ? response.data : new ArrayList<HouseAd>();
        fragment.adapter.notifyDataSetChanged();
        // More is offered only while the first page holds fewer items than the total; a null data
        // list counts as empty.
        if (response.totalSize > 0 && fragment.houseAds.size() != fragment.totalSize) {
            fragment.showLoadMore();
        } else {
            fragment.showNoMoreData();
        }
    }
}
