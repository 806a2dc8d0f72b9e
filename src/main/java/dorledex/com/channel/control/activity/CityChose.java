/*
 * Lets the user pick a city. On creation it starts a Baidu location client and queues two region
 * requests, a province list (code 549) and a hot-city list (code 551), behind a small loading
 * indicator. Each reply reaches onSuccess, which switches on the request code and hands the data
 * to a runnable on the UI thread. Code 552 stores the returned region, makes it the application's
 * current region and closes the screen. The located city appears as a clickable label, and
 * CityAdapter renders the shared cityNames list as centred text rows.
 */
package dorledex.com.channel.control.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import dorledex.com.channel.catalog.CityInfoManager;
import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.entity.Region;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.sddc.R;

import org.json.JSONException;
import org.json.JSONObject;

public class CityChose extends LoadingBaseActivity implements BDLocationListener,
		ResultCallback {

	GridView hotCityGrid;
	ListView provinceList;
	ListView cityList;
	LocationClient locationClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.citychose);
		initDialogs();
		// Location arrives asynchronously in onReceiveLocation. The client stops in onDestroy.
		locationClient = new LocationClient(CityChose.this);
		locationClient.registerLocationListener(this);
		LocationClientOption option = new LocationClientOption();
		// Address type "all" makes the location result carry address fields, which is where
		// getCity in onReceiveLocation gets its value.
		option.setAddrType("all");
		locationClient.setLocOption(option);
		locationClient.start();

		findViewById(R.id.main_back).setOnClickListener(new BackClickListener2(this));
	}

	@Override
	protected void onDestroy() {
		// The listener is removed before the client stops, so no fix is delivered to this activity
		// while it is being destroyed.
		locationClient.unRegisterLocationListener(this);
		locationClient.stop();
		super.onDestroy();
	}

	private void initDialogs() {
		provinceList = (ListView) findViewById(R.id.home_province);
		cityList = (ListView) findViewById(R.id.home_city);
		hotCityGrid = (GridView) findViewById(R.id.home_hotcitys);

		HotCityClickListener hotCityClickListener = new HotCityClickListener(
				this);
		hotCityGrid.setOnItemClickListener(hotCityClickListener);

		HashMap<String, Object> params = new HashMap<String, Object>();
		// The reply to this request is the data the 549 branch loads as the province list.
		params.put("parentId", 1);
		HttpTask httpTask = new HttpTask(
				"https://api.service.example/user_mobile/houseRegion/list.do", params);
		httpTask.setCallback(this);
		// Code 549 routes the reply to the province branch of onSuccess. The hot-city request
		// below uses 551.
		QueuedRequest qr = new QueuedRequest(549, httpTask);
		TaskQueue.getInstance().enqueue(qr);

		params = new HashMap<String, Object>();
		httpTask = new HttpTask(
				"https://api.service.example/user_mobile/houseRegion/hotList.do",
				params);
		httpTask.setCallback(this);
		qr = new QueuedRequest(551, httpTask);
		TaskQueue.getInstance().enqueue(qr);
		// Both requests share one indicator, and any successful reply hides it, so the first of
		// the two answers clears it.
		showSmallLoading(true);
	}

	// Dispatches on the request code the request was queued with.
	@Override
	public void onSuccess(Response2 response) {
		showSmallLoading(false);
		switch (response.getTag()) {
		case 549:
			String result = response.getPayload().toString();
			// Region data must be loaded before ProvinceListUpdater runs, since that updater is queued
			// right after.
			CityInfoManager.getInstance().loadRegions(result);
			runOnUiThread(new ProvinceListUpdater(this));
			break;
		case 550:
			runOnUiThread(new CityListUpdater(this, response));
			break;
		case 551:
			runOnUiThread(new HotCityUpdater(this, response));
			break;
		case 552:
			// If the reply is not valid JSON or lacks "data", the region is neither saved nor set,
			// but finish still runs below.
			try {
				JSONObject jsonObject = new JSONObject(response.getPayload()
						.toString());
				JSONObject json = jsonObject.getJSONObject("data");
				CityInfoManager.getInstance().saveCityInfo(getBaseContext(),
						json.toString());
				Region current = (new Gson()).fromJson(json.toString(),
						Region.class);
				SddCApplication.setCurrentRegion(current);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			finish();
			break;
		default:
			break;
		}
		// Province taps only start working once some request has succeeded, and the listener is
		// replaced on every later success.
		provinceList.setOnItemClickListener(new ProvinceClickListener(this));
		// The in-memory image cache is emptied after every successful reply, whatever its code.
		SddCApplication.getImageLoader().getImageProvider()
				.clearMemoryCache();
	}

	@Override
	public void onFailure(Response2 response) {
		runOnUiThread(new ApiEventRunnable(this, response));
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		TextView gpsCity = (TextView) findViewById(R.id.citychose_gps_city);
		gpsCity.setText(location.getCity() + " GPS");
		// The label text carries a " GPS" suffix, so the bare city name is kept in the tag for
		// GpsCityClickListener to read.
		gpsCity.setTag(location.getCity());
		gpsCity.setOnClickListener(new GpsCityClickListener(this));
	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}

	/**
	 * Must be assigned before a CityAdapter is queried, since getCount and getView read it without
	 * a null check.
	 */
	List<String> cityNames;

	class CityAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return cityNames.size();
		}

		@Override
		public Object getItem(int position) {
			return cityNames.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so row ids cannot tell cities apart.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v;
			if (convertView == null) {
				// Styling is applied only when a row is first created. A recycled convertView
				// keeps it and only gets new text.
				v = new TextView(getBaseContext());
				v.setClickable(false);
				v.setFocusable(false);
				v.setPadding(8, 8, 8, 8);
				((TextView) v).setGravity(Gravity.CENTER);
				v.setBackgroundColor(getResources().getColor(
						R.color.main_bg_color));
				((TextView) v).setTextColor(getResources().getColor(
						R.color.text_color_big));
				((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_PX,
						getResources().getDimension(R.dimen.text_size_14));
			} else {
				v = convertView;
			}
			((TextView) v).setText(cityNames.get(position));
			return v;
		}

	}
}
