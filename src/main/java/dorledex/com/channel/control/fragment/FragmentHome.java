/*
 * Home screen with a banner pager, a short list of hot houses, four entry buttons and a city
 * label. Once the activity exists, it wires the views, starts a location client and queues two
 * requests: home banners (tag 256) and hot houses (tag 257). Every successful reply is posted to
 * the UI thread as a HomeResultTask, together with its payload text. parseBanners, parseHouses and
 * parseRegion turn such text into the banner, the list and the city label. A usable location fix
 * shows the address in a toast, sets the city label and queues a save-city request (tag 258).
 */
package dorledex.com.channel.control.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorledex.com.channel.adapter.HouseListAdapter;
import dorledex.com.channel.adapter.ImagePagerAdapter;
import dorledex.com.channel.catalog.CityInfoManager;
import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.control.activity.AuthenActivity;
import dorledex.com.channel.control.activity.BBSandAActivity;
import dorledex.com.channel.control.activity.CityChose;
import dorledex.com.channel.control.activity.DynamicActivity;
import dorledex.com.channel.control.activity.LoginActivity;
import dorledex.com.channel.control.activity.QuestionAnswerActivity;
import dorledex.com.channel.control.activity.RentListActivity;
import dorledex.com.channel.entity.Hbanner;
import dorledex.com.channel.entity.HouseEntity;
import dorledex.com.channel.entity.Region;
import dorledex.com.channel.entity.Response;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.channel.widget.BannerView;
import dorledex.com.sddc.R;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentHome extends Fragment implements View.OnClickListener, BDLocationListener, ResultCallback {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        loadData();
    }

    @Override
    public void onResume() {
        // The label is refreshed from the stored current city on each resume: a null region, or a
        // trimmed name equal to the fixed country name, shows the nationwide label; anything else
        // shows the region name.
        Region region = CityInfoManager.getInstance().getCurrentCity(getActivity());
        if (region == null) {
            ((TextView) getActivity().findViewById(R.id.fragment_home_address)).setText("全国");
        } else if (region.getRegionName().trim().equals("中国")) {
            ((TextView) getActivity().findViewById(R.id.fragment_home_address)).setText("全国");
        } else {
            ((TextView) getActivity().findViewById(R.id.fragment_home_address)).setText(region.getRegionName());
        }


        super.onResume();
    }

    List<Hbanner> banners;
    ImagePagerAdapter bannerAdapter;
    BannerView banner;
    private ListView rentList;

    private void initViews() {
        // Views are found through the activity, so the fragment's layout must already be attached,
        // which holds once onActivityCreated runs.
        banner = (BannerView) getActivity().findViewById(R.id.fragment_home_banner);

        rentList = (ListView) getActivity().findViewById(R.id.fhome_list_rent);

        getActivity().findViewById(R.id.fhome_rent).setOnClickListener(this);
        getActivity().findViewById(R.id.fhome_news).setOnClickListener(this);
        getActivity().findViewById(R.id.fhome_qa).setOnClickListener(this);
        getActivity().findViewById(R.id.fhome_activity).setOnClickListener(this);
        getActivity().findViewById(R.id.fragment_home_address).setOnClickListener(this);
        rentList.setOnItemClickListener(new HomeItemClickListener(this));
    }

    private void loadData() {
        // This fragment is registered as the listener, so location fixes arrive at
        // onReceiveLocation.
        LocationClient client = new LocationClient(getActivity());
        client.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        // The all address type asks for address details, which onReceiveLocation reads through
        // getCity and getAddrStr.
        option.setAddrType("all");
        client.setLocOption(option);
        client.start();

        //检查用户当前城市
        CityInfoManager.getInstance().getCurrentCity(getActivity());

        // Home banners take no parameters and are tagged 256.
        Map<String, Object> params = new HashMap<>();
        HttpTask task = new HttpTask("https://www.channel-house.example/user_mobile/banner/homeBanners.do", params);
        task.setCallback(this);

        QueuedRequest request = new QueuedRequest(256, task);
        TaskQueue.getInstance().enqueue(request);

        //热门房源加载
        Map<String,Object>hotHouseParams=new HashMap<>();
        Map<String,Object>hotHouseParam=new HashMap<>();
        // Hot houses use category 2 under params and ask for page 1 with 2 items.
        hotHouseParam.put("activityCategoryId",2);
        hotHouseParams.put("params",hotHouseParam);
        hotHouseParams.put("pageSize",2);
        hotHouseParams.put("pageNumber",1);

        HttpTask hotHouseTask=new HttpTask("https://www.channel-house.example/user_mobile/house/hotList.do",hotHouseParams);
        hotHouseTask.setCallback(this);
        // Tag 257 marks the hot-house reply.
        QueuedRequest hotHouseRequest = new QueuedRequest(257, hotHouseTask);
        TaskQueue.getInstance().enqueue(hotHouseRequest);
    }

    final void parseBanners(String json) {
        // Gson needs the full generic type so that the list elements become Hbanner objects rather
        // than plain maps.
        Type type = new HomeBannerTypeToken(this).getType();

        Gson gson = new Gson();
        Response<List<Hbanner>> result = gson.fromJson(json, type);
        // A null data field skips the whole banner setup, leaving any earlier adapter and
        // scrolling as they were.
        banners = result.data;

        if (banners != null) {
            // The pager adapter gets only the page count, banners.size(); HomeBannerBinder is set
            // as its page listener.
            bannerAdapter = new ImagePagerAdapter(getActivity(), banners.size());
            bannerAdapter.setPageListener(new HomeBannerBinder(this));
            banner.setBannerAdapter(bannerAdapter);
            // Auto-scroll starts only after the adapter is in place.
            banner.startAutoScroll();
        }
    }

    final void parseRegion(String json) {
        try {
            JSONObject jbo = new JSONObject(json);
            // The data field is read as a string and saved whole; the label is then read back from
            // the stored current city, not taken from the reply.
            String data = jbo.getString("data");
            CityInfoManager.getInstance().saveCityInfo(getActivity(), data);

            Region region = CityInfoManager.getInstance().getCurrentCity(getActivity());
            // Same label rule as onResume: a null region or the country name shows the nationwide
            // label.
            if (region == null) {
                ((TextView) getActivity().findViewById(R.id.fragment_home_address)).setText("全国");
            } else if (region.getRegionName().trim().equals("中国")) {
                ((TextView) getActivity().findViewById(R.id.fragment_home_address)).setText("全国");
            } else {
                ((TextView) getActivity().findViewById(R.id.fragment_home_address)).setText(region.getRegionName());
            }
        } catch (JSONException jex) {
            // A reply without a data field ends up here and leaves the stored city and the label
            // unchanged.
            jex.printStackTrace();
        }
    }

    List<HouseEntity> houseEntities;

    final void parseHouses(String json) {
        Type type = new HouseListTypeToken(this).getType();

        Gson gson = new Gson();
        Response<List<HouseEntity>> result = gson.fromJson(json, type);
        // A null data field becomes an empty list, so the adapter always gets a list.
        houseEntities = result.data;
        if (houseEntities == null) {
            houseEntities = new ArrayList<>();
        }


        // A new adapter is set on each parse, so earlier rows are replaced rather than appended
        // to.
        HouseListAdapter adapter = new HouseListAdapter(getActivity(), houseEntities);
        rentList.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        // The city label opens CityChose with no login check. The four entry buttons share one
        // gate: with no user, LoginActivity opens; status 1 opens the target screen; status 2
        // shows an under-review toast; any other status opens AuthenActivity. For example, a
        // logged-in user with status 2 who taps fhome_qa gets only the toast.
        switch (v.getId()) {
            case R.id.fragment_home_address:
                Intent intent = new Intent(getActivity(), CityChose.class);
                startActivity(intent);
                break;
            case R.id.fhome_rent:
                if (SddCApplication.getCurrentUser() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    if (SddCApplication.getCurrentUser().getChannelRentValidateStatus() == 1) {

                        startActivity(new Intent(getActivity(), RentListActivity.class));
                    } else {
                        if (SddCApplication.getCurrentUser().getChannelRentValidateStatus() == 2) {
                            Toast.makeText(getActivity(), "团租认证审核中！", Toast.LENGTH_SHORT).show();
                        } else {
                            startActivity(new Intent(getActivity(), AuthenActivity.class));
                        }
                    }
                }
                break;
            case R.id.fhome_news:
                if (SddCApplication.getCurrentUser() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    if (SddCApplication.getCurrentUser().getChannelRentValidateStatus() == 1) {

                        startActivity(new Intent(getActivity(), DynamicActivity.class));
                    } else {
                        if (SddCApplication.getCurrentUser().getChannelRentValidateStatus() == 2) {
                            Toast.makeText(getActivity(), "团租认证审核中！", Toast.LENGTH_SHORT).show();
                        } else {
                            startActivity(new Intent(getActivity(), AuthenActivity.class));
                        }
                    }
                }
                break;
            case R.id.fhome_qa:
                if (SddCApplication.getCurrentUser() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    if (SddCApplication.getCurrentUser().getChannelRentValidateStatus() == 1) {

                        startActivity(new Intent(getActivity(), QuestionAnswerActivity.class));
                    } else {
                        if (SddCApplication.getCurrentUser().getChannelRentValidateStatus() == 2) {
                            Toast.makeText(getActivity(), "团租认证审核中！", Toast.LENGTH_SHORT).show();
                        } else {
                            startActivity(new Intent(getActivity(), AuthenActivity.class));
                        }
                    }
                }
                break;
            case R.id.fhome_activity:
                if (SddCApplication.getCurrentUser() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    if (SddCApplication.getCurrentUser().getChannelRentValidateStatus() == 1) {

                        startActivity(new Intent(getActivity(), BBSandAActivity.class));
                    } else {
                        if (SddCApplication.getCurrentUser().getChannelRentValidateStatus() == 2) {
                            Toast.makeText(getActivity(), "团租认证审核中！", Toast.LENGTH_SHORT).show();
                        } else {
                            startActivity(new Intent(getActivity(), AuthenActivity.class));
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onSuccess(Response2 response2) {
        // The payload text is taken on the callback thread, and both it and the tagged response go
        // to HomeResultTask.
        String json = response2.getPayload().toString();
        if (getActivity() != null)
            getActivity().runOnUiThread(new HomeResultTask(this, response2, json));
    }

    @Override
    public void onFailure(Response2 response2) {

    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // A null fix is ignored, with no toast and no request.
        if (bdLocation == null)
            return;

        String locCity = bdLocation.getCity();

        // A city counts only if it is not null, not the literal text null and not empty; for
        // example, getCity returning "null" falls through to the retry toast.
        if (locCity != null && !locCity.equals("null") && !locCity.equals("")) {
            // A centred custom toast whose inflated layout root is cast to TextView, so that root
            // must be a TextView.
            Toast toast = new Toast(getActivity().getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 0);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_toast_location_, null);
            ((TextView) view).setText("定位位置\n\n" + bdLocation.getAddrStr());
            toast.setView(view);
            toast.show();
            ((TextView) getActivity().findViewById(R.id.fragment_home_address)).setText("" + locCity);
            Map<String, Object> params = new HashMap<>();
            // Sends the fix's city as text, with isGps set to 1.
            params.put("regionName", "" + bdLocation.getCity());
            params.put("isGps", 1);

            HttpTask task = new HttpTask("https://www.channel-house.example/user_mobile/region/saveCity.do", params);
            task.setCallback(this);
            QueuedRequest request = new QueuedRequest(258, task);
            // Tag 258 marks the save-city reply.
            TaskQueue.getInstance().enqueue(request);

        } else {
            Toast.makeText(getActivity(), "暂未定位成功，请稍后重试或手动选择城市", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onReceivePoi(BDLocation bdLocation) {

    }
}
