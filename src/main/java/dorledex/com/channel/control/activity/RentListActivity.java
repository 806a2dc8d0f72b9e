/*
 * Shows a paged list of rental houses filtered by project type, status and region, with picker
 * panels built on demand and laid over the list. pageNumber and the three filter fields hold the
 * query state that loadHouses turns into a search request. They are package-private, so the
 * listener and runnable classes built with this activity can reach them. Replies arrive through
 * ResultCallback and are posted to the UI thread through RentListResultRunnable, while parseHouses
 * and parseTypes rebuild the list or the type picker from JSON. Tag 256 marks house pages and 257
 * the type list.
 */
package dorledex.com.channel.control.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorledex.com.channel.adapter.HouseListAdapter;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.channel.catalog.LocalDataLoader;
import dorledex.com.channel.entity.HouseEntity;
import dorledex.com.channel.entity.HouseTypeEntity;
import dorledex.com.channel.entity.Region;
import dorledex.com.channel.entity.Response;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.widget.DoubleListLinearLayout;
import dorledex.com.channel.widget.zrclistview.SimpleFooter;
import dorledex.com.channel.widget.zrclistview.ZrcListView;
import dorledex.com.sddc.R;

public class RentListActivity extends LoadingBaseActivity implements View.OnClickListener,ResultCallback {

    ZrcListView listView;
    HouseListAdapter adapter;

    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, and only
     * initViews assigns it, so the adapter always sees the same instance.
     */
    List<HouseEntity> houseList;


    LinearLayout dialogLayout;
    DoubleListLinearLayout typeLayout;
    DoubleListLinearLayout regionLayout;
    DoubleListLinearLayout projectLayout;


    /**
     * Created in initViews on the thread running onCreate, so runnables posted to it run on the
     * main looper.
     */
    private Handler handler;
    //当前页
    int pageNumber=1;
    /**
     * Total count taken from the last non-empty page reply; parseHouses leaves it unchanged when a
     * page comes back empty.
     */
    int totalSize;
    //项目类型
    int typeCategoryId;
    //楼盘状态
    int merchantsStatus;
    //所在地区
    int regionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_list);
        initViews();
        loadHouses();
    }

    /**
     * While the picker container is visible, any key, not only back, is consumed: each picker that
     * has been built is hidden, then the container. Otherwise the default key handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(dialogLayout.getVisibility()!=View.GONE){
            if(regionLayout!=null){
                regionLayout.setVisibility(View.GONE);
            }
            if(typeLayout!=null){
                typeLayout.setVisibility(View.GONE);
            }
            if(projectLayout!=null){
                projectLayout.setVisibility(View.GONE);
            }
            dialogLayout.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initViews() {
        listView = (ZrcListView) findViewById(R.id.activity_rent_list_lv);

        dialogLayout = (LinearLayout) findViewById(R.id.dialog_layout);
        dialogLayout.setOnClickListener(this);
        findViewById(R.id.activity_rent_list_project).setOnClickListener(this);
        findViewById(R.id.activity_rent_list_type).setOnClickListener(this);
        findViewById(R.id.activity_rent_list_region).setOnClickListener(this);
        findViewById(R.id.main_back).setOnClickListener(this);
        findViewById(R.id.title_search).setOnClickListener(this);

        // Pages after the first are driven by the footer spinner and RentListRefreshListener. The
        // spinner is stopped through setLoadMoreSuccess in parseHouses and in onFailure.
        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(getResources().getColor(R.color.blue_color));
        listView.setFootable(footer);
        listView.setOnLoadMoreStartListener(new RentListRefreshListener(this));

        handler = new Handler();
        houseList=new ArrayList<>();
        adapter=new HouseListAdapter(this,houseList);
        listView.setAdapter(adapter);
        listView.startLoadMore();
        listView.setOnItemClickListener(new RentListItemClickListener(this));

    }

    /**
     * Needs the handler that initViews creates, so it cannot run before initViews.
     * RentListLoadMoreRunnable then runs on the main thread.
     */
    final void scheduleLoadMore() {
        //延时1秒执行
        handler.postDelayed(new RentListLoadMoreRunnable(this), 1000);
    }



    /**
     * Builds a two-level body, with the paging keys at the top and the filters under "params". A
     * filter value of 0 means no filter and is left out, while isOpenedProject 0 and type 1 are
     * always sent. For example, regionId 5 with the other filters at 0 sends params {regionId 5,
     * isOpenedProject 0, type 1}, plus pageNumber and pageSize 10.
     */
    final void loadHouses() {
        Map<String, Object> params = new HashMap<>();
        Map<String,Object> paramsTwo=new HashMap<>();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", 10);
        if(typeCategoryId!=0){
            paramsTwo.put("typeCategoryId", typeCategoryId);
        }
        if(merchantsStatus!=0){
            paramsTwo.put("merchantsStatus", merchantsStatus);
        }
        if(regionId!=0){
            paramsTwo.put("regionId", regionId);
        }
        paramsTwo.put("isOpenedProject",0);
        paramsTwo.put("type",1);


        params.put("params", paramsTwo);
        HttpTask task = new HttpTask("https://www.rental-app.example/user_mobile/house/search.do",
                params);
        task.setCallback(this);
        QueuedRequest request = new QueuedRequest(
                256, task);
        TaskQueue.getInstance().enqueue(request);
        // Only the first page shows the small loading indicator; later pages show progress through
        // the list footer.
        if(pageNumber==1) {
            showSmallLoading(true);
        }
    }

    /**
     * Sends an empty body and runs only when the type picker is opened while typeLayout is still
     * null. Its tag 257 lets onFailure skip the footer reset that house pages need.
     */
    private void loadTypeCategories(){
        HashMap<String,Object> params=new HashMap<>();
        HttpTask task=new HttpTask("https://www.rental-app.example/user_mobile/houseCategory/typeCategorys.do",params);
        task.setCallback(this);
        QueuedRequest request=new QueuedRequest(257,task);
        TaskQueue.getInstance().enqueue(request);
        showSmallLoading(true);
    }

    /**
     * Page 1 replaces the list and later pages append to it. For example, with pageNumber 3 and 10
     * houses returned, the list grows from 20 to 30 when the first two pages were full. An empty
     * page clears the list only when it is page 1 and shows a toast. A null data field changes
     * nothing, and setLoadMoreSuccess runs only for appended pages.
     */
    void parseHouses(String json) {
        TypeToken<Response<List<HouseEntity>>> typeToken = new HouseResponseTypeToken(this);
        Gson gson=new Gson();
        Response<List<HouseEntity>> response=gson.fromJson(json, typeToken.getType());
        if(response.data!=null){
            if(response.data.size()<1){
                if(pageNumber==1){
                    houseList.clear();
                    adapter.notifyDataSetChanged();
                }
                Toast.makeText(RentListActivity.this,"未找到数据",Toast.LENGTH_SHORT).show();
            }else {
                totalSize=response.totalSize;
                if(pageNumber==1){
                    houseList.clear();
                    houseList.addAll(response.data);
                    adapter.notifyDataSetChanged();
                }else {
                    houseList.addAll(response.data);
                    adapter.notifyDataSetChanged();
                    listView.setLoadMoreSuccess();
                }
            }
        }
    }

    /**
     * Reads region data from LocalDataLoader, not the network. Each region is mapped to its
     * cities, plus one extra entry for a made-up region with id 0, which is the value loadHouses
     * treats as "no region filter".
     */
    private void showRegionPicker() {
        TypeToken<Response<List<Region>>> typeToken = new RegionResponseTypeToken(this);
        Gson gson=new Gson();
        Response<List<Region>> response = gson.fromJson(LocalDataLoader.loadRegions(), typeToken.getType());
        Map<Region, List<Region>> regionMap=new HashMap<>();
        Region region=new Region();
        region.setRegionId(0);
        region.setRegionName("全国");
        List<Region> regions=new ArrayList<>();
        regions.add(region);
        regionMap.put(region,regions);
        for (int i = 0; i <response.data.size() ; i++) {
            regionMap.put(response.data.get(i), response.data.get(i).getCities());
        }
        regionLayout = new DoubleListLinearLayout(this, response.data, regionMap,
                new RentListRegionClickListener(this),R.layout.item_selectelemnt3,R.id.item_selectelement_des);
        dialogLayout.addView(regionLayout);
        dialogLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The project list also comes from LocalDataLoader. This one-level picker is built once; later
     * taps only make it visible again.
     */
    private void showProjectPicker() {
        projectLayout = new DoubleListLinearLayout(this, LocalDataLoader.loadProjects(),
                new RentListDistrictClickListener(this), R.layout.item_selectelemnt3,
                R.id.item_selectelement_des);
        dialogLayout.addView(projectLayout);
        dialogLayout.setVisibility(View.VISIBLE);
    }

    /**
     * When data is null the picker stays unbuilt, so the next tap on the type button fetches the
     * categories again.
     */
    void parseTypes(String json) {
        TypeToken<Response<List<HouseTypeEntity>>> typeToken = new HouseTypeResponseTypeToken(this);
        Gson gson=new Gson();
        Response<List<HouseTypeEntity>> response = gson.fromJson(json, typeToken.getType());
        if(response.data==null){
            Toast.makeText(this,"当前区域无项目，请重新筛选",Toast.LENGTH_SHORT).show();
        }else {
            typeLayout = new DoubleListLinearLayout(this, response.data,
                    new RentListTypeClickListener(this), R.layout.item_selectelemnt3,
                    R.id.item_selectelement_des);
            dialogLayout.addView(typeLayout);
            dialogLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each picker is built on its first tap and only shown again afterwards. The type picker is
     * built later, once its request returns. Tapping the dim container hides everything, the same
     * way onKeyDown does.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.main_back:
                finish();
                break;

            case R.id.dialog_layout:
                if(regionLayout!=null){
                    regionLayout.setVisibility(View.GONE);
                }
                if(typeLayout!=null){
                    typeLayout.setVisibility(View.GONE);
                }
                if(projectLayout!=null){
                    projectLayout.setVisibility(View.GONE);
                }
                dialogLayout.setVisibility(dialogLayout.GONE);
                break;

            case R.id.activity_rent_list_region:
                if(regionLayout==null){
                    showRegionPicker();
                }else {
                    regionLayout.setVisibility(View.VISIBLE);
                    dialogLayout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.activity_rent_list_project:
                if (projectLayout == null) {
                    showProjectPicker();
                } else {
                    projectLayout.setVisibility(View.VISIBLE);
                    dialogLayout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.activity_rent_list_type:
                if(typeLayout==null){
                    loadTypeCategories();
                }else {
                    typeLayout.setVisibility(View.VISIBLE);
                    dialogLayout.setVisibility(View.VISIBLE);
                }
                break;

            default:
                break;

        }
    }

    @Override
    public void onSuccess(Response2 response) {
        // The loading indicator is hidden for every successful reply before the response and its
        // JSON go to RentListResultRunnable.
        showSmallLoading(false);
        String json = response.getPayload().toString();
        runOnUiThread(new RentListResultRunnable(this,response,json));
    }

    @Override
    public void onFailure(Response2 response) {
        // Only a failed house page (tag 256) needs the footer spinner stopped; the shared error
        // handling below runs for every failure.
        if (response.getTag() == 256) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listView.setLoadMoreSuccess();
                }
            });
        }
        runOnUiThread(new ApiEventRunnable(this, response));
    }
}
