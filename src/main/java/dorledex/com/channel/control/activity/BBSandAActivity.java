/*
 * Hosts three pull-to-refresh lists behind tabs (forums, activities and house showings) and shows
 * one at a time. Each list has its own item list, adapter, total count and a pair of request tags,
 * one for the first page and one for the next page. The load methods queue HttpTasks with this
 * activity as callback. onSuccess moves each reply to the UI thread, where onResult parses it with
 * Gson, clears the list on a first-page tag or appends on a next-page tag, and runs the matching
 * update task. onFailure maps the tag back to its list to end the refresh or load-more.
 */
package dorledex.com.channel.control.activity;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorledex.com.channel.adapter.BbsActivityAdapter;
import dorledex.com.channel.entity.ActivitySimpleEntity;
import dorledex.com.channel.entity.HouseShowings;
import dorledex.com.channel.entity.RentActivityEntity;
import dorledex.com.channel.entity.Response;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.channel.widget.zrclistview.SimpleFooter;
import dorledex.com.channel.widget.zrclistview.SimpleHeader;
import dorledex.com.channel.widget.zrclistview.ZrcListView;
import dorledex.com.sddc.R;

/**
 * Every request this screen queues reports back here, so the tag is the only way to tell replies
 * apart.
 */
public class BBSandAActivity extends LoadingBaseActivity implements View.OnClickListener, ResultCallback {

    ZrcListView forumList;
    ZrcListView activityList;
    ZrcListView watchList;
    BbsActivityAdapter forumAdapter;
    BbsActivityAdapter activityAdapter;
    BbsActivityAdapter watchAdapter;

    /**
     * Latest totalSize from each list's reply. Every page, first or next, overwrites it.
     */
    int forumTotal = 0;
    int activityTotal = 0;
    int watchTotal = 0;
    /**
     * These lists back the adapters. onResult changes them in place and never replaces them, so
     * the adapters keep seeing the current items.
     */
    List<ActivitySimpleEntity> forumItems = new ArrayList<>();
    List<RentActivityEntity> activityItems = new ArrayList<>();
    List<HouseShowings> watchItems = new ArrayList<>();

    /**
     * Tags ascend in pairs per tab (forums, activities, watches). onFailure picks the list by
     * comparing the tag with 18 and 20, so this order must hold.
     */
    private final int forumFirstRequest = 17;
    private final int forumNextRequest = 18;
    private final int activityFirstRequest = 19;
    private final int activityNextRequest = 20;
    private final int watchFirstRequest = 21;
    private final int watchNextRequest = 22;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbs_activity);
        // Lists and adapters must exist before any reply can arrive, so this runs before the first
        // request is queued.
        initPresenter();
        // Queues only the first forum page; activities and showings are not requested here.
        initDialogs();
        // The forum tab is shown first, matching the one list loaded at start.
        selectTab(1);
    }

    private void initDialogs() {
        loadForums(1);
    }

    private void initPresenter() {
        forumList = (ZrcListView) findViewById(R.id.aba_forum);
        activityList = (ZrcListView) findViewById(R.id.aba_activity);
        watchList = (ZrcListView) findViewById(R.id.aba_watch);

        // Each list gets its own click listener class, holding this activity.
        forumList.setOnItemClickListener(new ForumItemClick(this));
        activityList.setOnItemClickListener(new ActivityItemClick(this));
        watchList.setOnItemClickListener(new WatchItemClick(this));

        // Each list gets a new header and footer in the main blue. The three blocks differ only in
        // the list, its listeners, its item list and the adapter's last argument.
        SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(getResources().getColor(R.color.main_color_blue));
        header.setCircleColor(getResources().getColor(R.color.main_color_blue));
        forumList.setHeadable(header);
        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(getResources().getColor(R.color.main_color_blue));
        forumList.setFootable(footer);
        forumList.setItemAnimForTopIn(R.anim.topitem_in);
        forumList.setItemAnimForBottomIn(R.anim.bottomitem_in);
        forumList.setOnRefreshStartListener(new ForumRefresh(this));
        forumList.setOnLoadMoreStartListener(new ForumLoadMore(this));
        // The adapter gets forumItems itself, so clearing or appending that list is what changes
        // the displayed rows.
        forumAdapter = new BbsActivityAdapter(forumItems, this, 3);
        forumList.setAdapter(forumAdapter);

        header = new SimpleHeader(this);
        header.setTextColor(getResources().getColor(R.color.main_color_blue));
        header.setCircleColor(getResources().getColor(R.color.main_color_blue));
        activityList.setHeadable(header);
        footer = new SimpleFooter(this);
        footer.setCircleColor(getResources().getColor(R.color.main_color_blue));
        activityList.setFootable(footer);
        activityList.setItemAnimForTopIn(R.anim.topitem_in);
        activityList.setItemAnimForBottomIn(R.anim.bottomitem_in);
        activityList.setOnRefreshStartListener(new ActivityRefresh(this));
        activityList.setOnLoadMoreStartListener(new ActivityLoadMore(this));
        activityAdapter = new BbsActivityAdapter(activityItems, this, 1);
        activityList.setAdapter(activityAdapter);

        header = new SimpleHeader(this);
        header.setTextColor(getResources().getColor(R.color.main_color_blue));
        header.setCircleColor(getResources().getColor(R.color.main_color_blue));
        watchList.setHeadable(header);
        footer = new SimpleFooter(this);
        footer.setCircleColor(getResources().getColor(R.color.main_color_blue));
        watchList.setFootable(footer);
        watchList.setItemAnimForTopIn(R.anim.topitem_in);
        watchList.setItemAnimForBottomIn(R.anim.bottomitem_in);
        watchList.setOnRefreshStartListener(new WatchRefresh(this));
        watchList.setOnLoadMoreStartListener(new WatchLoadMore(this));
        watchAdapter = new BbsActivityAdapter(watchItems, this, 2);
        watchList.setAdapter(watchAdapter);

        // The tab buttons only switch visibility through selectTab; they queue no requests.
        findViewById(R.id.aba_forum_jump).setOnClickListener(this);
        findViewById(R.id.aba_activity_jump).setOnClickListener(this);
        findViewById(R.id.aba_watch_jump).setOnClickListener(this);
        findViewById(R.id.main_back).setOnClickListener(this);
    }

    /**
     * Both branches post the same empty parameters to the same URL, and no page number is sent.
     * Only the tag differs, and it tells onResult whether to clear the forum list before adding.
     */
    void loadForums(int page) {
        Map<String, Object> params;
        HttpTask task;
        QueuedRequest rq;
        if (page <= 1) {
            params = new HashMap<>();
            task = new HttpTask("https://www.portal.example/user_mobile/activity/bigList.do", params);
            task.setCallback(this);
            rq = new QueuedRequest(forumFirstRequest, task);
            TaskQueue.getInstance().enqueue(rq);
        } else {
            params = new HashMap<>();
            task = new HttpTask("https://www.portal.example/user_mobile/activity/bigList.do", params);
            task.setCallback(this);
            rq = new QueuedRequest(forumNextRequest, task);
            TaskQueue.getInstance().enqueue(rq);
        }

    }

    /**
     * Pages hold 10 items, and the nested "params" map carries type 2. A page of 1 or less is sent
     * as page 1 with the first-page tag: page 0 fetches page 1 and clears the list on reply.
     */
    void loadActivities(int page) {
        HttpTask task;
        QueuedRequest rq;
        Map<String, Object> params;
        if (page <= 1) {
            params = new HashMap<>();
            Map<String, Object> params2 = new HashMap<>();
            params.put("pageSize", 10);
            params.put("pageNumber", 1);
            params2.put("type", 2);
            params.put("params", params2);
            task = new HttpTask("https://www.portal.example/user_mobile/activity/list.do", params);
            task.setCallback(this);
            rq = new QueuedRequest(activityFirstRequest, task);
            TaskQueue.getInstance().enqueue(rq);
        } else {
            params = new HashMap<>();
            Map<String, Object> params2 = new HashMap<>();
            params.put("pageSize", 10);
            params.put("pageNumber", page);
            params2.put("type", 2);
            params.put("params", params2);
            task = new HttpTask("https://www.portal.example/user_mobile/activity/list.do", params);
            task.setCallback(this);
            rq = new QueuedRequest(activityNextRequest, task);
            TaskQueue.getInstance().enqueue(rq);
        }
    }

    /**
     * Same request shape as loadActivities, but with type 1 and the house-showings endpoint. For
     * example, page 3 sends pageNumber 3 tagged 22, and its reply is appended.
     */
    final void loadWatches(int page) {
        HttpTask task;
        QueuedRequest rq;
        Map<String, Object> params;
        if (page <= 1) {
            params = new HashMap<>();
            Map<String, Object> params2 = new HashMap<>();
            params.put("pageSize", 10);
            params.put("pageNumber", 1);
            params2.put("type", 1);
            params.put("params", params2);
            task = new HttpTask("https://www.portal.example/user_mobile/houseShowings/search.do", params);
            task.setCallback(this);
            rq = new QueuedRequest(watchFirstRequest, task);
            TaskQueue.getInstance().enqueue(rq);
        } else {
            params = new HashMap<>();
            Map<String, Object> params2 = new HashMap<>();
            params.put("pageSize", 10);
            params.put("pageNumber", page);
            params2.put("type", 1);
            params.put("params", params2);
            task = new HttpTask("https://www.portal.example/user_mobile/houseShowings/search.do", params);
            task.setCallback(this);
            rq = new QueuedRequest(watchNextRequest, task);
            TaskQueue.getInstance().enqueue(rq);
        }

    }

    /**
     * Marks the chosen tab selected and shows only its list; an index outside 1 to 3 changes
     * nothing.
     */
    private void selectTab(int index) {
        switch (index) {
            case 1:
                findViewById(R.id.aba_forum_jump).setSelected(true);
                findViewById(R.id.aba_activity_jump).setSelected(false);
                findViewById(R.id.aba_watch_jump).setSelected(false);
                forumList.setVisibility(View.VISIBLE);
                activityList.setVisibility(View.GONE);
                watchList.setVisibility(View.GONE);
                break;
            case 2:
                findViewById(R.id.aba_forum_jump).setSelected(false);
                findViewById(R.id.aba_activity_jump).setSelected(true);
                findViewById(R.id.aba_watch_jump).setSelected(false);
                forumList.setVisibility(View.GONE);
                activityList.setVisibility(View.VISIBLE);
                watchList.setVisibility(View.GONE);
                break;
            case 3:
                findViewById(R.id.aba_forum_jump).setSelected(false);
                findViewById(R.id.aba_activity_jump).setSelected(false);
                findViewById(R.id.aba_watch_jump).setSelected(true);
                forumList.setVisibility(View.GONE);
                activityList.setVisibility(View.GONE);
                watchList.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_back:
                finish();
                break;
            case R.id.aba_forum_jump:
                selectTab(1);
                break;
            case R.id.aba_activity_jump:
                selectTab(2);
                break;
            case R.id.aba_watch_jump:
                selectTab(3);
                break;
        }
    }

    @Override
    public void onSuccess(final Response2 message) {
        // The lists below are the adapters' own, so they may only change on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onResult(message);
            }
        });
    }

    /**
     * 捕获成功的回调函数
     *
     * @param message 消息体
     */
    @SuppressWarnings("unchecked")
    final void onResult(Response2 message) {
        // Runs on the UI thread, posted by onSuccess, so the list changes below happen on the
        // thread that draws the adapters.
        Gson gson = null;
        Type tp = null;
        Response<List<?>> response = null;
        switch (message.getTag()) {
            case forumFirstRequest:
            case forumNextRequest:
                // Parsed into a wildcard list, and each element is cast to ActivitySimpleEntity,
                // so the token's element type must be that class or the cast fails.
                tp = new ForumListTypeToken(this).getType();
                gson = new Gson();
                response = gson.fromJson(message.getPayload().toString(), tp);
                // totalSize is read before data is null-checked, so it updates even when a page
                // brings no items.
                forumTotal = response.totalSize;
                if (message.getTag() == forumFirstRequest)
                    forumItems.clear();
                // When data is null the list is left cleared or unchanged. For example, a first
                // page with entries of type 1, 2 and 3 leaves two items.
                if (response.data != null)
                    for (int i = 0; i < response.data.size(); i++) {
                        // entries of type 1 are not listed here
                        if (((ActivitySimpleEntity) response.data.get(i)).getType() == 1) continue;
                        forumItems.add((ActivitySimpleEntity) response.data.get(i));
                    }
                // Since this already runs on the UI thread, runOnUiThread runs the update at once
                // instead of queuing it.
                runOnUiThread(new ForumListUpdate(this));
                break;

            case activityFirstRequest:
            case activityNextRequest:
                // Activity replies are added unfiltered; a first-page tag replaces the list, and a
                // next-page tag appends to it.
                tp = new RentListTypeToken(this).getType();
                gson = new Gson();
                Response<List<RentActivityEntity>> activityResponse = gson.fromJson(message.getPayload().toString(), tp);
                activityTotal = activityResponse.totalSize;
                if (message.getTag() == activityFirstRequest)
                    activityItems.clear();
                if (activityResponse.data != null)
                    for (int i = 0; i < activityResponse.data.size(); i++) {
                        activityItems.add(activityResponse.data.get(i));
                    }

                runOnUiThread(new RentListUpdate(this));
                break;

            case watchFirstRequest:
            case watchNextRequest:
                // House-showing replies follow the same clear-or-append rule into watchItems.
                tp = new WatchListTypeToken(this).getType();
                gson = new Gson();
                Response<List<HouseShowings>> watchResponse = gson.fromJson(message.getPayload().toString(), tp);
                watchTotal = watchResponse.totalSize;
                if (message.getTag() == watchFirstRequest)
                    watchItems.clear();
                if (watchResponse.data != null)
                    for (int i = 0; i < watchResponse.data.size(); i++) {
                        watchItems.add(watchResponse.data.get(i));
                    }
                runOnUiThread(new WatchListUpdate(this));
                break;
        }

    }

    /**
     * 捕获失败的回调函数
     *
     * @param message 消息体
     */
    @Override
    public void onFailure(final Response2 message) {
        // The tab's pull ends; a failed next page turns load-more off until the next refresh.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Tags 17 and 18 map to forums, 19 and 20 to activities, and anything higher to
                // watches. For example, tag 20 is not above 20, so it maps to activityList, and as
                // a next-page tag it gets stopLoadMore.
                ZrcListView list = message.getTag() <= forumNextRequest ? forumList
                        : message.getTag() <= activityNextRequest ? activityList : watchList;
                // A first-page failure marks the pull-down as failed with 加载失败 (load failed); any
                // other tag ends the load-more instead.
                if (message.getTag() == forumFirstRequest || message.getTag() == activityFirstRequest
                        || message.getTag() == watchFirstRequest)
                    list.setRefreshFail("加载失败");
                else
                    list.stopLoadMore();
            }
        });
        // Error reporting is a separate UI-thread task, queued after the list reset above.
        runOnUiThread(new ApiEventRunnable(this, message));
    }

}
