/*
 * Shows one category's news list, with a banner above it and a strip of category tabs. When the
 * host activity is created, it wires the views and queues two requests with this fragment as
 * callback: the first page of articles (tag 81) and the banner list (tag 83), both filtered by
 * categoryId. onSuccess routes each reply by its tag to a runnable posted on the UI thread, and
 * tag 82 goes to HouseAdAppendRunnable. onFailure restores the footer for tag 82 and passes every
 * failure to the host's error handling. The footer under the list moves between three states: load
 * more, loading, and no more data.
 */
package dorledex.com.channel.control.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import in.srain.cube.image.CubeImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.control.activity.ApiEventRunnable;
import dorledex.com.channel.control.activity.LoadingBaseActivity;
import dorledex.com.channel.entity.Hbanner;
import dorledex.com.channel.entity.HouseAd;
import dorledex.com.channel.entity.Response;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.channel.widget.BannerView;
import dorledex.com.sddc.R;

public class DynamicNewsF extends Fragment implements ResultCallback {
    BannerView banner;
    LinearLayout titleList;
    DynamicNewsAdapter adapter = new DynamicNewsAdapter();
    /**
     * Rows read directly by the adapter, so any change must happen on the UI thread and be
     * followed by notifyDataSetChanged to show.
     */
    List<HouseAd> houseAds = new ArrayList<>();
    int totalSize = 0;


    private ListView list;


    private View footerView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();

        //加载文章


        Map<String, Object> params = new HashMap<>();
        Map<String, Object> map = new HashMap<>();
        // categoryId starts at 1 and initViews marks the tab at index 0 as selected, so the first
        // load asks for category 1.
        map.put("dynamicCategoryId", categoryId);
        // Paging sits at the top level and the filter is nested under params: page 1 with 10
        // items.
        params.put("pageSize", 10);
        params.put("pageNumber", 1);
        params.put("params", map);

        HttpTask task = new HttpTask("https://www.channel-house.example/user_mobile/dynamic/list.do", params);
        task.setCallback(this);

        // Tag 81 routes the reply to HouseAdLoadRunnable in onSuccess.
        QueuedRequest request = new QueuedRequest(81,task);
        TaskQueue.getInstance().enqueue(request);


        //加载banner

        Map<String, Object> bannerParams = new HashMap<>();
        Map<String, Object> bannerParam = new HashMap<>();
        // The banner filter reuses the same categoryId, but under the key type.
        bannerParam.put("type", categoryId);
        bannerParams.put("pageSize", 10);
        bannerParams.put("pageNumber", 1);
        bannerParams.put("params", bannerParam);
        HttpTask bannerTask = new HttpTask("https://www.channel-house.example/user_mobile/banner/list.do", bannerParams);
        bannerTask.setCallback(this);

        // Tag 83 is parsed as a banner list in onSuccess.
        QueuedRequest bannerRequest = new QueuedRequest(83, bannerTask);

        TaskQueue.getInstance().enqueue(bannerRequest);
    }

    private void initViews() {
        // Views are found through the activity, so the fragment's layout must already be attached,
        // which holds once onActivityCreated runs.
        banner = (BannerView) getActivity().findViewById(R.id.fn_banner);
        list = (ListView) getActivity().findViewById(R.id.fn_list);
        titleList = (LinearLayout) getActivity().findViewById(R.id.fn_titlelist);

        footerView = getActivity().getLayoutInflater().inflate(R.layout.item_bottom_load_more, null);
        // The footer is added before setAdapter, because older ListView versions reject
        // addFooterView once an adapter is set.
        list.addFooterView(footerView);

        // Each tab child gets its index as its tag, and all of them share one click listener.
        for (int i = 0; i < titleList.getChildCount(); i++) {
            titleList.getChildAt(i).setTag(i);
            titleList.getChildAt(i).setOnClickListener(tabClickListener);
        }

        // Assumes the strip has at least one child.
        titleList.getChildAt(0).setSelected(true);

        list.setAdapter(adapter);
        list.setOnItemClickListener(new DynamicItemClickListener(this));
        showLoadMore();
    }

    /**
     * Idle state: the spinner is hidden, the footer is clickable, and a new LoadMoreClickListener
     * is attached each time this state is entered.
     */
    final void showLoadMore() {
        footerView.findViewById(R.id.iblm_progress).setVisibility(View.GONE);
        ((TextView) footerView.findViewById(R.id.iblm_text)).setText("点击加载更多");
        footerView.setClickable(true);
        footerView.setOnClickListener(new LoadMoreClickListener(this));
    }

    /**
     * While a page is loading the footer is not clickable, so taps on it are ignored.
     */
    final void showLoading() {
        footerView.findViewById(R.id.iblm_progress).setVisibility(View.VISIBLE);
        ((TextView) footerView.findViewById(R.id.iblm_text)).setText("正在加载");
        footerView.setClickable(false);
    }

    /**
     * End state: the footer stays unclickable until showLoadMore is called again.
     */
    final void showNoMoreData() {
        footerView.findViewById(R.id.iblm_progress).setVisibility(View.GONE);
        ((TextView) footerView.findViewById(R.id.iblm_text)).setText("没有更多数据");
        footerView.setClickable(false);
    }

    private boolean loading = false;

    class DynamicNewsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return houseAds.size();
        }

        @Override
        public Object getItem(int position) {
            return houseAds.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused and only a missing row is inflated; the price view is
            // hidden on every bind, so no row ever shows it.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_dynamic, null);
            }
            ((CubeImageView) convertView.findViewById(R.id.item_houselist_sinfo_img)).loadImage(SddCApplication.getImageLoader(), houseAds.get(position).getIcon());
            ((TextView) convertView.findViewById(R.id.item_houselist_sinfo_title)).setText(houseAds.get(position).getTitle());
            ((TextView) convertView.findViewById(R.id.item_houselist_sinfo_des)).setText(houseAds.get(position).getSummary());
            ((TextView) convertView.findViewById(R.id.item_houselist_sinfo_price)).setVisibility(View.GONE);
            return convertView;
        }
    }

    //处理导航按钮的点击事件
    int categoryId = 1;
    private View.OnClickListener tabClickListener = new CategoryClickListener(this);

    @Override
    public void onSuccess(Response2 response2) {
        // Replies can arrive after the fragment is detached; with no activity there is nothing to
        // update, so the reply is dropped.
        if (getActivity() == null)
            return;
        ((LoadingBaseActivity) getActivity()).showSmallLoading(false);
        // Tag 81 loads the list, 82 appends to it, and 83 is the banner list.
        switch (response2.getTag()) {
            case 81:
                getActivity().runOnUiThread(new HouseAdLoadRunnable(this, response2));
                break;
            case 82:
                getActivity().runOnUiThread(new HouseAdAppendRunnable(this, response2));
                break;
            case 83:
                // Gson needs the full generic type so that the list elements become Hbanner
                // objects rather than plain maps.
                Type type = new HbannerListType().getType();


                Gson gson = new Gson();

                Response<List<Hbanner>> response = gson.fromJson(response2.getPayload().toString(), type);


                // Parsing happens on the callback thread, and only a non-empty banner list is
                // posted to the UI thread, so an empty reply leaves the banner as it was.
                if (response.data != null && response.data.size() > 0) {
                    getActivity().runOnUiThread(new BannerSetupTask(this, response));
                }
                break;
        }

    }

    @Override
    public void onFailure(Response2 response2) {
        if (getActivity() == null)
            return;
        // A failed next page gives the footer back, so the user can tap it again.
        if (response2.getTag() == 82)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoadMore();
                }
            });
        // Every failure, including tag 82, is shown through ApiEventRunnable, and the cast
        // requires the host to be a LoadingBaseActivity.
        getActivity().runOnUiThread(new ApiEventRunnable((LoadingBaseActivity) getActivity(), response2));
    }
}
