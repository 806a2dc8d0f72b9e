/*
 * Requests the next page of the current category's dynamic list when the load-more control is
 * tapped, with DynamicNewsF as callback, and switches the fragment to its loading state.
 */
package dorledex.com.channel.control.fragment;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.request.HttpTask;

class LoadMoreClickListener implements View.OnClickListener {
    final DynamicNewsF fragment;

    LoadMoreClickListener(DynamicNewsF fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The page is derived from the items held at 10 per page, matching pageSize: 10 items ask
        // for page 2, and 20 items ask for page 3.
        int pageindex = fragment.houseAds.size() / 10 + 1;
        Map<String, Object> params = new HashMap<String, Object>();
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("dynamicCategoryId", fragment.categoryId);
        params.put("pageSize", 10);
        params.put("pageNumber", pageindex);
        params.put("params", param);
        HttpTask task = new HttpTask("https://www.app-server.example/user_mobile/dynamic/list.do", params);
        task.setCallback(fragment);
        QueuedRequest request = new QueuedRequest(82, task);
        TaskQueue.getInstance().enqueue(request);
        fragment.showLoading();
    }
}
