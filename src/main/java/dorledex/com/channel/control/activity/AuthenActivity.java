/*
 * Collects the first page of channel authentication data and passes it on to Authen2Activity. Taps
 * on the background, industry and city fields open a chooser list inside the shared dialog_layout
 * overlay. The background and industry lists are fetched through TaskQueue on first use, and the
 * city list is built from LocalDataLoader's region JSON. Each built list is kept in a field, so
 * later taps only make it visible again. Network results arrive in onSuccess or onFailure and are
 * posted to the UI thread, and commit validates the AuthenEntity before sending it on as the "key"
 * extra.
 */
package dorledex.com.channel.control.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorledex.com.channel.catalog.LocalDataLoader;
import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.entity.AuthenEntity;
import dorledex.com.channel.entity.HouseBackgroundEntity;
import dorledex.com.channel.entity.HouseIndustryOneEntity;
import dorledex.com.channel.entity.Region;
import dorledex.com.channel.entity.Response;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.channel.widget.DoubleListLinearLayout;
import dorledex.com.sddc.R;

/**
 * 认证第一页
 */
public class AuthenActivity extends LoadingBaseActivity implements
		View.OnClickListener, ResultCallback {

	/**
	 * Holds the answers gathered on this page; initData creates it fresh on every onCreate, and
	 * commit sends it whole to the next page.
	 */
	AuthenEntity entity;
	RelativeLayout dialogLayout;
	/**
	 * Each stays null until its list is first built; onClick uses that null to choose between
	 * building the list and just showing it again.
	 */
	DoubleListLinearLayout cityList, backgroundList, industryList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authen);

		initPresenter();
		initData();
	}

	private void initPresenter() {
		findViewById(R.id.main_back).setOnClickListener(this);
		findViewById(R.id.activity_authen_commit).setOnClickListener(this);
		findViewById(R.id.activity_authen_city).setOnClickListener(this);
		findViewById(R.id.activity_authen_background).setOnClickListener(this);
		findViewById(R.id.activity_authen_industry).setOnClickListener(this);

		// The overlay that hosts every chooser list; tapping the overlay itself hides all the
		// lists and then hides itself.
		dialogLayout = (RelativeLayout) findViewById(R.id.dialog_layout);
		dialogLayout.setOnClickListener(this);
	}

	private void initData() {
		// Stored statically so finishCurrent can close this screen from other code; onDestroy
		// clears it again.
		currentActivity = this;
		entity = new AuthenEntity();
	}

	/**
	 * 请求渠道号认证背景
	 */
	private void requestBackgrounds() {
		// The list endpoint is called with no parameters, so an empty map is sent.
		Map<String, Object> params = new HashMap<String, Object>();
		HttpTask task = new HttpTask("https://www.api.example/user_mobile/channelValidateBackground/list.do",
				params);
		task.setCallback(this);

		// 256 here and 258 in requestIndustries are passed along with the task; the code shown
		// never reads them back.
		QueuedRequest request = new QueuedRequest(256, task);
		TaskQueue.getInstance().enqueue(request);

		showSmallLoading(true);
	}

	/**
	 * 请求行业类型
	 */
	private void requestIndustries() {
		Map<String, Object> params = new HashMap<String, Object>();
		HttpTask task = new HttpTask("https://www.api.example/user_mobile/brandCategory/industryAllList.do", params);
		task.setCallback(this);

		QueuedRequest request = new QueuedRequest(258, task);
		TaskQueue.getInstance().enqueue(request);

		showSmallLoading(true);
	}

	/**
	 * 显示渠道号认证背景列表
	 */
	void showBackgroundList(String payload) {
		// A Type object is used instead of a class so that Gson keeps the generic List element
		// type when decoding.
		Type listType = new HouseBackgroundListType(this).getType();
		Response<List<HouseBackgroundEntity>> r = new Gson().fromJson(payload,
				listType);

		// With no data, no list is built and backgroundList stays null, so the next tap sends the
		// request again.
		if (r.data == null) {
			Toast.makeText(this, "未找到数据", Toast.LENGTH_SHORT).show();
			return;
		}

		backgroundList = new DoubleListLinearLayout(this, r.data,
				new BackgroundSelectListener(this),
				R.layout.item_selectelemnt3, R.id.item_selectelement_des);
		// The list stays a child of the overlay, and later taps toggle its visibility instead of
		// adding it again.
		dialogLayout.addView(backgroundList);
		dialogLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示行业类型列表
	 */
	void showIndustryList(String payload) {
		Type listType = new IndustryListType(this).getType();
		Response<List<HouseIndustryOneEntity>> r = new Gson().fromJson(payload,
				listType);

		// Same rule as for backgrounds: on null data industryList stays null and the next tap
		// requests again.
		if (r.data == null) {
			Toast.makeText(this, "未找到数据", Toast.LENGTH_SHORT).show();
			return;
		}

		industryList = new DoubleListLinearLayout(this, r.data,
				new IndustrySelectListener(this),
				R.layout.item_selectelemnt3, R.id.item_selectelement_des);
		dialogLayout.addView(industryList);
		dialogLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示城市列表
	 */
	private void showCityList() {
		Type collectionType = new RegionListType(this).getType();
		// Reads bundled region JSON instead of calling the server, so the city list opens with no
		// loading state.
		Response<List<Region>> r = new Gson().fromJson(
				LocalDataLoader.getRegionJson(), collectionType);

		Map<Object, List<Region>> map = new HashMap<Object, List<Region>>();

		// A 全国 entry with id 0 is put in the map with a one-element list of itself, but it is not
		// added to r.data, the list passed to the layout. Its id 0 is the same value commit treats
		// as no city chosen.
		Region region = new Region();
		region.setRegionId(0);
		region.setRegionName("全国");
		List<Region> cities = new ArrayList<Region>();
		cities.add(region);
		map.put(region, cities);

		// Each region in r.data becomes a key for its own getCities list; for example, three
		// regions plus the 全国 entry give a map with four keys.
		for (int i = 0; i < r.data.size(); i++) {
			map.put(r.data.get(i), r.data.get(i).getCities());
		}

		cityList = new DoubleListLinearLayout(this, r.data, map,
				new CitySelectListener(this), R.layout.item_selectelemnt3,
				R.id.item_selectelement_des);
		dialogLayout.addView(cityList);
		dialogLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 校验认证数据并进入下一步
	 */
	private void commit() {
		// Checks run in a fixed order and stop at the first failure, so only one toast shows; an
		// id of 0 counts as not chosen for background, city and industry.
		if (entity.getValidateBackgroundId() == 0) {
			Toast.makeText(this, "请选择您要认证的背景", Toast.LENGTH_SHORT).show();
			return;
		}

		if (entity.getCityId() == 0) {
			Toast.makeText(this, "请选择您所在城市", Toast.LENGTH_SHORT).show();
			return;
		}

		// The name is trimmed, so a name made only of spaces counts as empty.
		String realName = ((EditText) findViewById(R.id.activity_authen_name))
				.getText().toString().trim();
		if ("".equals(realName)) {
			Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		entity.setRealName(realName);

		if (entity.getIndustryCategoryId() == 0) {
			Toast.makeText(this, "请选择您所属行业", Toast.LENGTH_SHORT).show();
			return;
		}

		// Experience and guest source are stored as typed, empty strings included, with no
		// validation.
		String industryExperience = ((EditText) findViewById(R.id.activity_authen_year))
				.getText().toString().trim();
		entity.setIndustryExperience(industryExperience);

		String guestSource = ((EditText) findViewById(R.id.activity_authen_user_res))
				.getText().toString().trim();
		entity.setGuestSource(guestSource);

		Intent intent = new Intent(this, Authen2Activity.class);
		// The whole entity travels as the "key" extra, so the next page must read it under that
		// name.
		intent.putExtra("key", entity);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Coming back to this screen once the user's getChannelRentValidateStatus is 1 closes it
		// at once; a null user leaves it open.
		if (SddCApplication.getCurrentUser() != null
				&& SddCApplication.getCurrentUser()
						.getChannelRentValidateStatus() == 1) {
			this.finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_back:
			finish();
			break;
		// All three lists are hidden, not just the open one, because nothing records which list
		// was shown.
		case R.id.dialog_layout:
			if (cityList != null) {
				cityList.setVisibility(View.GONE);
			}
			if (backgroundList != null) {
				backgroundList.setVisibility(View.GONE);
			}
			if (industryList != null) {
				industryList.setVisibility(View.GONE);
			}

			dialogLayout.setVisibility(View.GONE);
			break;
		case R.id.activity_authen_background:
			// The soft keyboard is hidden first so it does not cover the list.
			hideKeyboard();

			if (backgroundList == null) {
				requestBackgrounds();
			} else {
				dialogLayout.setVisibility(View.VISIBLE);
				backgroundList.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.activity_authen_city:
			hideKeyboard();

			if (cityList == null) {
				showCityList();
			} else {
				dialogLayout.setVisibility(View.VISIBLE);
				cityList.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.activity_authen_industry:
			hideKeyboard();

			if (industryList == null) {
				requestIndustries();
			} else {
				dialogLayout.setVisibility(View.VISIBLE);
				industryList.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.activity_authen_commit:
			hideKeyboard();
			commit();
			break;
		}
	}

	@Override
	public void onSuccess(Response2 response) {
		showSmallLoading(false);
		// The payload is converted to a String here, before the hop to the UI thread.
		final String payload = response.getPayload().toString();

		// View work is done inside AuthenResultRunnable, which runOnUiThread runs on the UI
		// thread.
		runOnUiThread(new AuthenResultRunnable(this, response, payload));
	}

	@Override
	public void onFailure(Response2 msg) {
		runOnUiThread(new ApiEventRunnable(this, msg));
	}

	/**
	 * 关闭键盘事件
	 */
	private void hideKeyboard() {
		try {
			// getCurrentFocus returns null when no view has focus; the exception that follows,
			// like any other here, is caught and ignored so the click handling goes on.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
	}

	/**
	 * Because it is static, it refers to the last instance whose initData ran, until that instance
	 * is destroyed.
	 */
	public static Activity currentActivity;

	public static void finishCurrent() {
		if (currentActivity != null) {
			currentActivity.finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Clearing it means finishCurrent does nothing after this screen is gone.
		currentActivity = null;
	}
}
