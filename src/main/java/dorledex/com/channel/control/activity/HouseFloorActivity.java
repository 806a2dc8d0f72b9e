/*
 * Shows the floor plans of one building. It reads the building id, name and a click flag from the
 * intent and queues a floor image request. On reply it stores the floor list and posts
 * HouseFloorPopulateTask to the UI thread. showFloor fills the text fields and the zoomable image
 * for one floor and marks that floor's entry in the floor row as selected. floors, currentFloor
 * and buildingName are package-visible and shared with the listeners and tasks built with this
 * activity.
 */
package dorledex.com.channel.control.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import in.srain.cube.image.CubeImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.entity.HouseFloors;
import dorledex.com.channel.entity.Response;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.channel.widget.photoview.PhotoViewAttacher;
import dorledex.com.sddc.R;

public class HouseFloorActivity extends LoadingBaseActivity implements
        ResultCallback {

    // 楼层list
    List<HouseFloors> floors = new ArrayList<HouseFloors>();
    /**
     * The floor last passed to showFloor; null until the first call.
     */
    HouseFloors currentFloor;

    // 楼盘名称
    String buildingName;

    // 图片显示控件
    CubeImageView floorImageView;
    /**
     * Adds pinch zoom to floorImageView; a new one is made on each showFloor call.
     */
    PhotoViewAttacher attacher;
    
    /**
     * Taken from the "click" extra, defaulting to true; when it is false, the submit view gets a
     * gray background.
     */
    private boolean clickable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_floor);

        // 楼盘信息
        int buildingId = getIntent().getIntExtra("id", -1);
        buildingName = getIntent().getStringExtra("name");

        // A missing id only shows a toast; the request below is still queued with buildingId -1.
        if (buildingId == -1) {
            Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
        }

        this.clickable = getIntent().getBooleanExtra("click", true);
         
        if(!clickable){
        	findViewById(R.id.af_submit).setBackgroundResource(R.drawable.shape_gray_frame_solid_10);
        }
        
        
        floorImageView = (CubeImageView) findViewById(R.id.af_img);

        ((TextView) findViewById(R.id.title_text)).setText(buildingName);

        findViewById(R.id.main_back).setOnClickListener(
                new HouseFloorCloseListener(this));

        // 开始加载楼层列表
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("buildingId", buildingId);
        HttpTask httpTask = new HttpTask("https://www.channel.example/user_mobile/house/floorImages.do", params);
        httpTask.setCallback(this);
        // Tag 35 is the case matched in onSuccess; replies with any other tag are ignored.
        QueuedRequest queuedRequest = new QueuedRequest(35, httpTask);
        TaskQueue.getInstance().enqueue(queuedRequest);

        this.showSmallLoading(true);
    }

    View.OnClickListener floorClickListener = new HouseFloorTagClickListener(this);

    @Override
    public void onSuccess(Response2 result) {
        switch (result.getTag()) {
        case 35: {
            this.showSmallLoading(false);
            HouseFloorListTypeToken houseFloorListTypeToken = new HouseFloorListTypeToken(
                    this);
            Gson gson = new Gson();
            Response<List<HouseFloors>> response = gson.fromJson(result
                    .getPayload().toString(), houseFloorListTypeToken.getType());

            // A null data list keeps the current list, which starts empty, so the populate task
            // never gets null.
            if (response.data != null) {
                floors = response.data;
            }
            runOnUiThread(new HouseFloorPopulateTask(this));
            break;
        }

        }
    }

    @Override
    public void onFailure(Response2 result) {
        runOnUiThread(new ApiEventRunnable(this, result));
    }

    void showFloor(HouseFloors floor) {
        this.currentFloor = floor;

        ((TextView) findViewById(R.id.af_floorname)).setText(buildingName
                + floor.getFloorName());

        ((TextView) findViewById(R.id.af_area)).setText("面积："
                + floor.getFloorArea() + "㎡");
        ((TextView) findViewById(R.id.af_forum)).setText(floor.getFormatName());
        ((TextView) findViewById(R.id.af_brandname)).setText(floor
                .getBrandName());

        // The image memory cache is cleared before each load, so switching floors doesn't keep
        // earlier floor images in memory.
        SddCApplication.getImageLoader().getImageProvider().clearMemoryCache();
        floorImageView.loadImage(SddCApplication.getImageLoader(),
                floor.getFloorImage());

        if (attacher == null) {
            attacher = new PhotoViewAttacher(floorImageView);
        } else {
            // The old attacher is cleaned up before a new one wraps the same view.
            attacher.cleanup();
            attacher = new PhotoViewAttacher(floorImageView);
        }

        // Floors are matched by reference, so floor must be an element of floors, and child i of
        // the row stands for floors.get(i); for example, with three floors and the second one
        // passed, only child 1 is selected.
        for (int i = 0; i < floors.size(); i++) {
            if (floor == floors.get(i)) {
                ((LinearLayout) findViewById(R.id.af_floorlist)).getChildAt(i)
                        .setSelected(true);
            } else {
                ((LinearLayout) findViewById(R.id.af_floorlist)).getChildAt(i)
                        .setSelected(false);
            }
        }

    }

}
