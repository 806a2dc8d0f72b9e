/*
 * Displays every picture of one house in a grid, with a row of fourteen tabs that narrow the grid
 * to one picture category. On creation it reads the house from the intent, wires up the tabs and
 * grid, and queues an HTTP request for the house's images with itself as the callback. A
 * successful response is handed to PicShowAllLoadTask on the UI thread. parseImages flattens
 * thirteen JSON image arrays into allImages in a fixed order and records each array's size in
 * categoryCounts. Tab clicks then copy either the whole list or one contiguous slice of it into
 * displayedImages, which the inner adapter renders.
 */
package dorledex.com.channel.control.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import in.srain.cube.image.CubeImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorledex.com.channel.catalog.ImageUrlScaler;
import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.entity.HouseEntity;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.sddc.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PicShowAllActivity extends LoadingBaseActivity implements View.OnClickListener, ResultCallback {
    /**
     * Set once in onCreate from the intent extra; only its house id is used here.
     */
    HouseEntity houseEntity;
    private GridView gridView;
    private ImageAdapter adapter;
    /**
     * Images of all categories joined in parse order, category 0 first. The offsets computed in
     * filterImagesByCategory only hold while this order matches the slots of categoryCounts.
     */
    private List<String> allImages = new ArrayList<String>();
    /**
     * Backing list of the grid adapter. It is cleared and refilled in place, never replaced, so
     * the adapter always reads the current contents.
     */
    private List<String> displayedImages;
    /**
     * Video links from the response, kept apart from allImages and never shown in the grid; only
     * their preview images are, as category 0.
     */
    private String[] videoUrls;
    /**
     * Names of non-empty categories in parse order. Its indexes line up with categoryCounts only
     * when no earlier category is empty.
     */
    private List<String> categoryNames = new ArrayList<String>();
    private int displayMode;
    /**
     * Running total of images added by parseImages; the screen closes when it stays below 1.
     */
    private int imageCount;
    /**
     * 0 means the all-images tab and n means category n - 1. It starts at 0 by field default,
     * which matches the full list shown after parsing, so a first tap on tab 0 does nothing.
     */
    int selectedCategory;
    /**
     * Raw payload of the last successful response, kept as a string.
     */
    String responseBody;

    /**
     * Tab 0 shows all images; tabs 1 to 13 each show one category, with tab n reading
     * categoryCounts index n - 1.
     */
    private TextView tabText0;
    private TextView tabText1;
    private TextView tabText2;
    private TextView tabText3;
    private TextView tabText4;
    private TextView tabText5;
    private TextView tabText6;
    private TextView tabText7;
    private TextView tabText8;
    private TextView tabText9;
    private TextView tabText10;
    private TextView tabText11;
    private TextView tabText12;
    private TextView tabText13;

    /**
     * Image count per category, indexed 0 to 12 in the order parseImages reads the arrays; slots
     * for empty arrays stay 0.
     */
    int[] categoryCounts = new int[13];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_show_all);
        gridView = (GridView) findViewById(R.id.activity_pic_show_all_gridView);
        findViewById(R.id.activity_pic_show_all_gridView_image).setVisibility(View.VISIBLE);
        // The house entity must be present in the intent. loadImages reads its id right away to
        // build the request.
        houseEntity = (HouseEntity) getIntent().getSerializableExtra("houseentity");
        // Falls back to 1 when the intent carries no mode extra.
        displayMode = getIntent().getIntExtra("mode", 1);
        // initViews ends by starting the network load, so the grid and adapter exist before any
        // response arrives.
        initViews();
    }

    private void initViews() {
        // Must exist before the adapter is attached, because the adapter's getCount reads it.
        displayedImages = new ArrayList<String>();
        adapter = new ImageAdapter();
        gridView.setAdapter(adapter);
        // Item taps go to PicShowAllItemClickListener, which is given this activity.
        gridView.setOnItemClickListener(new PicShowAllItemClickListener(this));
        tabText0 = (TextView) findViewById(R.id.activity_pic_show_all_gridView_image_0);
        tabText1 = (TextView) findViewById(R.id.activity_pic_show_all_gridView_image_1);
        tabText2 = (TextView) findViewById(R.id.activity_pic_show_all_gridView_image_2);
        tabText3 = (TextView) findViewById(R.id.activity_pic_show_all_gridView_image_3);
        tabText4 = (TextView) findViewById(R.id.activity_pic_show_all_gridView_image_4);
        tabText5 = (TextView) findViewById(R.id.activity_pic_show_all_gridView_image_5);
        tabText6 = (TextView) findViewById(R.id.activity_pic_show_all_gridView_image_6);
        tabText7 = (TextView) findViewById(R.id.activity_pic_show_all_gridView_image_7);
        tabText8 = (TextView) findViewById(R.id.activity_pic_show_all_gridView_image_8);
        tabText9 = (TextView) findViewById(R.id.activity_pic_show_all_gridView_image_9);
        tabText10 = (TextView) findViewById(R.id.activity_pic_show_all_gridView_image_10);
        tabText11 = (TextView) findViewById(R.id.activity_pic_show_all_gridView_image_11);
        tabText12 = (TextView) findViewById(R.id.activity_pic_show_all_gridView_image_12);
        tabText13 = (TextView) findViewById(R.id.activity_pic_show_all_gridView_image_13);

        // Every tab and the back button share onClick, which dispatches on the view id.
        tabText0.setOnClickListener(this);
        tabText1.setOnClickListener(this);
        tabText2.setOnClickListener(this);
        tabText3.setOnClickListener(this);
        tabText4.setOnClickListener(this);
        tabText5.setOnClickListener(this);
        tabText6.setOnClickListener(this);
        tabText7.setOnClickListener(this);
        tabText8.setOnClickListener(this);
        tabText9.setOnClickListener(this);
        tabText10.setOnClickListener(this);
        tabText11.setOnClickListener(this);
        tabText12.setOnClickListener(this);
        tabText13.setOnClickListener(this);
        findViewById(R.id.activity_pic_show_all_back_btn).setOnClickListener(this);
        // The request is queued last, after every view it will update has been looked up.
        loadImages();
    }

    private void loadImages() {
        // The only request parameter is the house id.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("houseId", houseEntity.getHouseId());
        HttpTask task = new HttpTask("https://www.house-api.example/user_mobile/house/images.do", params);
        task.setCallback(this);
        // The task is wrapped with the code 146 and queued on the shared TaskQueue; its result
        // returns through onSuccess or onFailure.
        QueuedRequest request = new QueuedRequest(146, task);
        TaskQueue.getInstance().enqueue(request);
        // The small loading indicator stays visible until onSuccess hides it.
        showSmallLoading(true);
    }

    @Override
    public void onSuccess(Response2 response) {
        // Hides the indicator and keeps the payload as a string. The parsing and grid update are
        // posted with runOnUiThread, because Android views may only be changed on the UI thread.
        showSmallLoading(false);
        responseBody = response.getPayload().toString();
        runOnUiThread(new PicShowAllLoadTask(this, responseBody));
    }

    @Override
    public void onFailure(Response2 response) {
        // Failure handling is delegated to ApiEventRunnable on the UI thread; the loading
        // indicator is not hidden here.
        runOnUiThread(new ApiEventRunnable(this, response));
    }

    /**
     * Each of the thirteen arrays is appended to allImages in a fixed order, and its length is
     * stored in the matching categoryCounts slot, so each category owns one contiguous run of
     * allImages. getJSONArray throws when a key is missing, which skips every later category but
     * keeps the ones already read. Lists and counters are appended to, never reset, so the method
     * expects one call per loaded response.
     */
    final void parseImages(String json) {
        // finish() only requests closing the screen; the method carries on past this check.
        if (null == json) {
            finish();
        }
        try {
            // All the arrays sit under the top-level data object.
            JSONObject jo = new JSONObject(json).getJSONObject("data");
            // 视频图
            JSONArray videoDefaultImages = jo.getJSONArray("videoDefaultImages");
            int count = videoDefaultImages.length();
            imageCount += count;
            for (int i = 0; i < count; i++) {
                allImages.add(videoDefaultImages.getString(i));
            }
            // A name is added only for a non-empty array, so categoryNames is shorter than
            // categoryCounts whenever some array is empty.
            if (count > 0) {
                categoryNames.add("视频");
                categoryCounts[0] = count;
            }
            // 视频url
            JSONArray videoUrls = jo.getJSONArray("videoUrls");
            count = videoUrls.length();
            this.videoUrls = new String[count];
            for (int i = 0; i < count; i++) {
                this.videoUrls[i] = videoUrls.getString(i);
            }
            // 全景图
            JSONArray panorama360Urls = jo.getJSONArray("panorama360Urls");
            count = panorama360Urls.length();
            imageCount += count;
            for (int i = 0; i < count; i++) {
                allImages.add(panorama360Urls.getString(i));
            }
            if (count > 0) {
                categoryNames.add("360全景");
                categoryCounts[1] = count;
            }
            // 商圈图
            JSONArray trafficMapUrls = jo.getJSONArray("trafficMapUrls");
            count = trafficMapUrls.length();
            imageCount += count;
            for (int i = 0; i < count; i++) {
                allImages.add(trafficMapUrls.getString(i));
            }
            if (count > 0) {
                categoryNames.add("商圈图");
                categoryCounts[2] = count;
            }
            // 业态图
            JSONArray formatFigureUrls = jo.getJSONArray("formatFigureUrls");
            count = formatFigureUrls.length();
            imageCount += count;
            for (int i = 0; i < count; i++) {
                allImages.add(formatFigureUrls.getString(i));
            }
            if (count > 0) {
                categoryNames.add("业态图");
                categoryCounts[3] = count;
            }
            // 平面图
            JSONArray floorPlanUrls = jo.getJSONArray("floorPlanUrls");
            count = floorPlanUrls.length();
            imageCount += count;
            for (int i = 0; i < count; i++) {
                allImages.add(floorPlanUrls.getString(i));
            }
            if (count > 0) {
                categoryNames.add("平面图");
                categoryCounts[4] = count;
            }
            // 户型图
            JSONArray modelMapUrls = jo.getJSONArray("modelMapUrls");
            count = modelMapUrls.length();
            imageCount += count;
            for (int i = 0; i < count; i++) {
                allImages.add(modelMapUrls.getString(i));
            }
            if (count > 0) {
                categoryNames.add("户型图");
                categoryCounts[5] = count;
            }
            // 实景图
            JSONArray realMapUrls = jo.getJSONArray("realMapUrls");
            count = realMapUrls.length();
            imageCount += count;
            for (int i = 0; i < count; i++) {
                allImages.add(realMapUrls.getString(i));
            }
            if (count > 0) {
                categoryNames.add("实景图");
                categoryCounts[6] = count;
            }
            // 效果图
            JSONArray renderingUrls = jo.getJSONArray("renderingUrls");
            count = renderingUrls.length();
            imageCount += count;
            for (int i = 0; i < count; i++) {
                allImages.add(renderingUrls.getString(i));
            }
            if (count > 0) {
                categoryNames.add("效果图");
                categoryCounts[7] = count;
            }
            // 样板房
            JSONArray openHousesUrls = jo.getJSONArray("openHousesUrls");
            count = openHousesUrls.length();
            imageCount += count;
            for (int i = 0; i < count; i++) {
                allImages.add(openHousesUrls.getString(i));
            }
            if (count > 0) {
                categoryNames.add("样板房");
                categoryCounts[8] = count;
            }
            // 现场项目
            JSONArray projectSiteUrls = jo.getJSONArray("projectSiteUrls");
            count = projectSiteUrls.length();
            imageCount += count;
            for (int i = 0; i < count; i++) {
                allImages.add(projectSiteUrls.getString(i));
            }
            if (count > 0) {
                categoryNames.add("现场项目");
                categoryCounts[9] = count;
            }
            // 配套图
            JSONArray supportingMapUrls = jo.getJSONArray("supportingMapUrls");
            count = supportingMapUrls.length();
            imageCount += count;
            for (int i = 0; i < count; i++) {
                allImages.add(supportingMapUrls.getString(i));
            }
            if (count > 0) {
                categoryNames.add("配套图");
                categoryCounts[10] = count;
            }
            // 推广物料
            JSONArray promotionalMaterialsUrls = jo.getJSONArray("promotionalMaterialsUrls");
            count = promotionalMaterialsUrls.length();
            imageCount += count;
            for (int i = 0; i < count; i++) {
                allImages.add(promotionalMaterialsUrls.getString(i));
            }
            if (count > 0) {
                categoryNames.add("推广物料");
                categoryCounts[11] = count;
            }
            // 活动相册
            JSONArray activityDiagramUrls = jo.getJSONArray("activityDiagramUrls");
            count = activityDiagramUrls.length();
            imageCount += count;
            for (int i = 0; i < count; i++) {
                allImages.add(activityDiagramUrls.getString(i));
            }
            if (count > 0) {
                categoryNames.add("活动相册");
                categoryCounts[12] = count;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With no images at all, a short toast is shown and the screen closes instead of showing
        // an empty grid.
        if (imageCount < 1) {
            Toast.makeText(this, "暂无图片", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // The grid starts with the full list, which agrees with selectedCategory being 0.
            displayedImages.addAll(allImages);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the highlight from all fourteen tabs, so that onClick can then mark just the tapped
     * one.
     */
    private void resetTabBackgrounds() {
        tabText0.setBackgroundColor(Color.WHITE);
        tabText1.setBackgroundColor(Color.WHITE);
        tabText2.setBackgroundColor(Color.WHITE);
        tabText3.setBackgroundColor(Color.WHITE);
        tabText4.setBackgroundColor(Color.WHITE);
        tabText5.setBackgroundColor(Color.WHITE);
        tabText6.setBackgroundColor(Color.WHITE);
        tabText7.setBackgroundColor(Color.WHITE);
        tabText8.setBackgroundColor(Color.WHITE);
        tabText9.setBackgroundColor(Color.WHITE);
        tabText10.setBackgroundColor(Color.WHITE);
        tabText11.setBackgroundColor(Color.WHITE);
        tabText12.setBackgroundColor(Color.WHITE);
        tabText13.setBackgroundColor(Color.WHITE);
    }

    // Tab n shows the images of category n - 1, which follow all earlier categories in allImages
    private void filterImagesByCategory() {
        displayedImages.clear();
        int count = 0;
        // Skips past the earlier categories. With counts 2, 0, 3 and tab 3 selected, the loop sums
        // slots 0 and 1 to start at 2, end becomes 5, and allImages entries 2 to 4 are shown.
        for (int i = 0; i < selectedCategory - 1; i++) {
            count += categoryCounts[i];
        }
        // A category with count 0 gives end equal to start, which leaves the grid empty.
        // selectedCategory must be 1 to 13 here, since tab 0 never calls this method.
        int end = count + categoryCounts[selectedCategory - 1];
        for (int i = count; i < end; i++) {
            displayedImages.add(allImages.get(i));
        }
        // The adapter reads displayedImages directly, so the grid only redraws after this
        // notification.
        adapter.notifyDataSetChanged();
    }

    /**
     * Serves the grid straight from displayedImages, so each refill of that list must be followed
     * by notifyDataSetChanged, as every caller does.
     */
    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return displayedImages.size();
        }

        @Override
        public Object getItem(int position) {
            return displayedImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids refer to the current filtered list rather
            // than to allImages.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused as is; a new one is inflated only when none is offered.
            View view = convertView;
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(PicShowAllActivity.this);
                view = inflater.inflate(R.layout.item_activity_pic_show_all, null);
            }
            CubeImageView imageView = (CubeImageView) view.findViewById(R.id.item_activity_pic_show_all);
            // The image is loaded on recycled cells as well, so a reused cell shows the image for
            // its new position. The URL is first passed through ImageUrlScaler at 200 by 140 and
            // then loaded with the application's shared loader.
            imageView.loadImage(SddCApplication.getImageLoader(), ImageUrlScaler.resizeImageUrl(displayedImages.get(position),
                    200, 140));
            return view;
        }
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen. A tap on the tab that is already selected is ignored; any other
        // tab clears all highlights, marks the tapped tab with line_blue_9 and refills
        // displayedImages.
        switch (v.getId()) {
            case R.id.activity_pic_show_all_back_btn:
                finish();
                break;
            case R.id.activity_pic_show_all_gridView_image_0:
                if (selectedCategory != 0) {
                    selectedCategory = 0;
                    resetTabBackgrounds();
                    tabText0.setBackgroundResource(R.drawable.line_blue_9);
                    // Tab 0 restores the whole list instead of filtering, because it covers every
                    // category.
                    displayedImages.clear();
                    displayedImages.addAll(allImages);
                    adapter.notifyDataSetChanged();
                }
                break;
            // Tabs 1 to 13 store their own number and let filterImagesByCategory pick the slice at
            // categoryCounts index number - 1.
            case R.id.activity_pic_show_all_gridView_image_1:
                if (selectedCategory != 1) {
                    selectedCategory = 1;
                    resetTabBackgrounds();
                    tabText1.setBackgroundResource(R.drawable.line_blue_9);
                    filterImagesByCategory();
                }
                break;
            case R.id.activity_pic_show_all_gridView_image_2:
                if (selectedCategory != 2) {
                    selectedCategory = 2;
                    resetTabBackgrounds();
                    tabText2.setBackgroundResource(R.drawable.line_blue_9);
                    filterImagesByCategory();
                }
                break;
            case R.id.activity_pic_show_all_gridView_image_3:
                if (selectedCategory != 3) {
                    selectedCategory = 3;
                    resetTabBackgrounds();
                    tabText3.setBackgroundResource(R.drawable.line_blue_9);
                    filterImagesByCategory();
                }
                break;
            case R.id.activity_pic_show_all_gridView_image_4:
                if (selectedCategory != 4) {
                    selectedCategory = 4;
                    resetTabBackgrounds();
                    tabText4.setBackgroundResource(R.drawable.line_blue_9);
                    filterImagesByCategory();
                }
                break;
            case R.id.activity_pic_show_all_gridView_image_5:
                if (selectedCategory != 5) {
                    selectedCategory = 5;
                    resetTabBackgrounds();
                    tabText5.setBackgroundResource(R.drawable.line_blue_9);
                    filterImagesByCategory();
                }
                break;
            case R.id.activity_pic_show_all_gridView_image_6:
                if (selectedCategory != 6) {
                    selectedCategory = 6;
                    resetTabBackgrounds();
                    tabText6.setBackgroundResource(R.drawable.line_blue_9);
                    filterImagesByCategory();
                }
                break;
            case R.id.activity_pic_show_all_gridView_image_7:
                if (selectedCategory != 7) {
                    selectedCategory = 7;
                    resetTabBackgrounds();
                    tabText7.setBackgroundResource(R.drawable.line_blue_9);
                    filterImagesByCategory();
                }
                break;
            case R.id.activity_pic_show_all_gridView_image_8:
                if (selectedCategory != 8) {
                    selectedCategory = 8;
                    resetTabBackgrounds();
                    tabText8.setBackgroundResource(R.drawable.line_blue_9);
                    filterImagesByCategory();
                }
                break;
            case R.id.activity_pic_show_all_gridView_image_9:
                if (selectedCategory != 9) {
                    selectedCategory = 9;
                    resetTabBackgrounds();
                    tabText9.setBackgroundResource(R.drawable.line_blue_9);
                    filterImagesByCategory();
                }
                break;
            case R.id.activity_pic_show_all_gridView_image_10:
                if (selectedCategory != 10) {
                    selectedCategory = 10;
                    resetTabBackgrounds();
                    tabText10.setBackgroundResource(R.drawable.line_blue_9);
                    filterImagesByCategory();
                }
                break;
            case R.id.activity_pic_show_all_gridView_image_11:
                if (selectedCategory != 11) {
                    selectedCategory = 11;
                    resetTabBackgrounds();
                    tabText11.setBackgroundResource(R.drawable.line_blue_9);
                    filterImagesByCategory();
                }
                break;
            case R.id.activity_pic_show_all_gridView_image_12:
                if (selectedCategory != 12) {
                    selectedCategory = 12;
                    resetTabBackgrounds();
                    tabText12.setBackgroundResource(R.drawable.line_blue_9);
                    filterImagesByCategory();
                }
                break;
            // Tab 13 reads categoryCounts[12], the last slot, which is why the array holds 13
            // entries for 14 tabs.
            case R.id.activity_pic_show_all_gridView_image_13:
                if (selectedCategory != 13) {
                    selectedCategory = 13;
                    resetTabBackgrounds();
                    tabText13.setBackgroundResource(R.drawable.line_blue_9);
                    filterImagesByCategory();
                }
                break;
        }
    }
}
