/*
 * Shows a property's business formats as a zoomable cover image above a list of its buildings
 * fetched from the server. initViews reads the serialized HouseEntity from the launching intent
 * and loads its online image. When that entity is present, it also queues a buildingImages request
 * keyed by houseId, with this activity as the callback. onSuccess parses the payload into
 * HouseMBuilding entries and hands them to InfoFormatAdapterTask on the UI thread, while onFailure
 * passes the response to ApiEventRunnable. BuildingAdapter turns each building into a row of name,
 * format, thumbnail and area.
 */
package dorledex.com.channel.control.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.srain.cube.image.CubeImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorledex.com.channel.catalog.ImageUrlScaler;
import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.entity.HouseEntity;
import dorledex.com.channel.entity.HouseMBuilding;
import dorledex.com.channel.entity.Response;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.channel.widget.photoview.PhotoViewAttacher;
import dorledex.com.sddc.R;

/**
 * 楼盘中的业态介绍展示界面
 */
public class InfoFormatShow extends LoadingBaseActivity implements ResultCallback {

    ListView listView;
    /**
     * Taken from the "houseentity" extra; when it is null no image is loaded and no request is
     * sent.
     */
    HouseEntity house;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_format_show);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.main_back).setOnClickListener(new InfoFormatCloseListener(this));
        listView = (ListView) findViewById(R.id.activity_info_dynamic_show_lv);
        house = (HouseEntity) getIntent().getSerializableExtra("houseentity");
        // Without an entity there is no houseId to query, so only a short toast is shown and no
        // data ever arrives for the list.
        if (house == null) {
            Toast.makeText(InfoFormatShow.this, "无数据", Toast.LENGTH_SHORT).show();
        } else {
            CubeImageView imageView = (CubeImageView) findViewById(R.id.activity_info_dynamic_show_img);
            imageView.loadImage(SddCApplication.getImageLoader(), house.getOnlineImage());
            // Wraps the cover image view in a PhotoViewAttacher; the attacher object itself is not
            // kept in a field.
            new PhotoViewAttacher((CubeImageView) findViewById(R.id.activity_info_dynamic_show_img));
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("houseId", house.getHouseId());
            HttpTask task = new HttpTask("https://www.channel-service.example/user_mobile/house/buildingImages.do", map);
            task.setCallback(this);
            // The request is queued rather than run here; its result comes back through onSuccess
            // or onFailure via setCallback above, and onSuccess is where the small loading
            // indicator is hidden again.
            QueuedRequest request = new QueuedRequest(111, task);
            TaskQueue.getInstance().enqueue(request);
            showSmallLoading(true);
        }

    }

    @Override
    public void onSuccess(Response2 response) {
        showSmallLoading(false);
        // The TypeToken subclass keeps the generic type Response<List<HouseMBuilding>> available
        // at runtime, which Gson needs in order to build typed list elements instead of plain
        // maps.
        TypeToken<Response<List<HouseMBuilding>>> typeToken = new HouseBuildingListTypeToken(this);
        // The payload is turned back into a JSON string and only the data field of the wrapper is
        // kept; other wrapper fields are dropped.
        List<HouseMBuilding> buildings = ((Response<List<HouseMBuilding>>) new Gson().fromJson(response.getPayload().toString(), typeToken.getType())).data;
        // The handoff goes through runOnUiThread so the parsed list reaches the view code on the
        // main thread, whatever thread delivers this callback.
        runOnUiThread(new InfoFormatAdapterTask(this, buildings));
    }

    @Override
    public void onFailure(Response2 response) {
        runOnUiThread(new ApiEventRunnable(this, response));
    }

    /**
     * 楼盘介绍数据适配器
     */
    class BuildingAdapter extends BaseAdapter {
        /**
         * Held by reference; getCount and getView read it on every call.
         */
        private List<HouseMBuilding> buildings;

        public BuildingAdapter(List<HouseMBuilding> buildings) {
            this.buildings = buildings;
        }

        @Override
        public int getCount() {
            return buildings.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the HouseMBuilding at that position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is offered; every field below is
            // rebound on each call, so a reused row never keeps the previous building's text or
            // image.
            if (convertView == null) {
                convertView = LayoutInflater.from(InfoFormatShow.this).inflate(R.layout.item_info_format, null);
            }
            HouseMBuilding building = buildings.get(position);
            ((TextView) convertView.findViewById(R.id.item_dynamic_title)).setText(building.getBuildingName());
            ((TextView) convertView.findViewById(R.id.item_dynamic_content)).setText("业态：" + building.getFormatName());
            CubeImageView img = (CubeImageView) convertView.findViewById(R.id.item_dynamic_img);
            // Asks ImageUrlScaler for a 210 by 160 variant of the building image URL before
            // loading it into the thumbnail.
            img.loadImage(SddCApplication.getImageLoader(), ImageUrlScaler.resizeImageUrl(building.getBuildingImage(), 210, 160));
            ((TextView) convertView.findViewById(R.id.item_dynamic_time)).setText("面积：" + building.getBuildingArea() + "㎡");
            return convertView;
        }
    }

}
