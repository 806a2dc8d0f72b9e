/*
 * Handles a tap on a category title: it stores the chosen category on the owning DynamicNewsF and
 * queues two requests with that fragment as callback, one for page 1 of the category's dynamic
 * list and one for its banner list. It then shows the host activity's small loading indicator and
 * moves the selected state in the fragment's title row to the tapped view.
 */
package dorledex.com.channel.control.fragment;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import dorledex.com.channel.control.activity.LoadingBaseActivity;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.request.HttpTask;

class CategoryClickListener implements View.OnClickListener {
    final DynamicNewsF owner;

    CategoryClickListener(DynamicNewsF owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must hold its Integer index, and the stored id is one higher, so the
        // title at index 0 selects category 1.
        owner.categoryId = ((Integer) v.getTag()) + 1;
        Map<String, Object> params = new HashMap<String, Object>();
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("dynamicCategoryId", owner.categoryId);
        params.put("pageSize", 10);
        params.put("pageNumber", 1);
        params.put("params", param);
        HttpTask task = new HttpTask("https://www.app-server.example/user_mobile/dynamic/list.do", params);
        task.setCallback(owner);
        QueuedRequest request = new QueuedRequest(81, task);
        TaskQueue.getInstance().enqueue(request);
        ((LoadingBaseActivity) owner.getActivity()).showSmallLoading(true);

        // The banner request sends the same id, but under the key type instead of
        // dynamicCategoryId.
        Map<String, Object> onlyCategoryParams = new HashMap<String, Object>();
        Map<String, Object> onlyCategoryparam = new HashMap<String, Object>();
        onlyCategoryparam.put("type", owner.categoryId);
        onlyCategoryParams.put("pageSize", 10);
        onlyCategoryParams.put("pageNumber", 1);
        onlyCategoryParams.put("params", onlyCategoryparam);
        HttpTask bannerTask = new HttpTask("https://www.app-server.example/user_mobile/banner/list.do", onlyCategoryParams);
        bannerTask.setCallback(owner);
        QueuedRequest bannerRequest = new QueuedRequest(83, bannerTask);
        TaskQueue.getInstance().enqueue(bannerRequest);

        // Selection changes only when the title row exists; every child is cleared first, so only
        // the tapped view stays selected.
        if (owner.titleList != null) {
            for (int i = 0; i < owner.titleList.getChildCount(); i++) {
                owner.titleList.getChildAt(i).setSelected(false);
            }
            v.setSelected(true);
        }

    }
}
