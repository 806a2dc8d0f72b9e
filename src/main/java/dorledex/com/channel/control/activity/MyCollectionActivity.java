/*
 * Shows the user's saved items in two tabs, a house list and a dynamic list, each with its own
 * backing list and adapter. onCreate finds the views, wires both lists, then clicks the house tab.
 * Each tab click moves the selection, queues a request for that tab and swaps which list is
 * visible. Results come back through onSuccess and onFailure, which post the work to the UI
 * thread. The parse methods decode the JSON body with Gson into the shared lists, then notify the
 * adapters. setEmptyState switches between the no-data panel and the lists.
 */
package dorledex.com.channel.control.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.srain.cube.image.CubeImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorledex.com.channel.adapter.HouseCollectionAdapter;
import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.entity.HouseAd;
import dorledex.com.channel.entity.HouseEntity;
import dorledex.com.channel.entity.HouseTypeEntity;
import dorledex.com.channel.entity.Response;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.channel.widget.zrclistview.ZrcListView;
import dorledex.com.sddc.R;

public class MyCollectionActivity extends LoadingBaseActivity implements
		View.OnClickListener, ResultCallback {

	private ZrcListView houseListView;
	private ZrcListView infoListView;
	private LinearLayout dialogLayout;
	private LinearLayout noDataLayout;
	private Button tuanZuButton;
	private Button informationButton;
	private View selectedTab;
	private DynamicAdapter dynamicAdapter;
	/**
	 * Shared by reference with houseAdapter, which gets this same list in initHouseList. The parse
	 * method changes it in place and then notifies, so it must not be reassigned.
	 */
	List<HouseEntity> houseEntities = new ArrayList<HouseEntity>();
	/**
	 * Starts at 1, so the first house response replaces the list instead of appending to it.
	 */
	private int pageIndex = 1;
	HouseCollectionAdapter houseAdapter;
	List<HouseAd> houseAds = new ArrayList<HouseAd>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_collection);
		// initViews must run first, because loadHouseCollection calls setEmptyState, which uses
		// noDataLayout and both list views found there.
		initViews();
		loadHouseCollection();
	}

	private void initViews() {
		houseListView = (ZrcListView) findViewById(R.id.activity_rent_list_lv);
		infoListView = (ZrcListView) findViewById(R.id.activity_infomation_list_lv);
		noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
		dialogLayout = (LinearLayout) findViewById(R.id.dialog_layout);

		dialogLayout.setOnClickListener(this);
		findViewById(R.id.main_back).setOnClickListener(this);
		tuanZuButton = (Button) findViewById(R.id.tuan_zu);
		informationButton = (Button) findViewById(R.id.infomation);
		tuanZuButton.setOnClickListener(this);
		informationButton.setOnClickListener(this);

		initHouseList();
		initInfoList();

		// selectedTab has to hold a button before performClick, because onClick clears the
		// selection on selectedTab first. If selectedTab were null, the first tab click would throw.
		selectedTab = tuanZuButton;
		houseListView.startLoadMore();
		// The click selects the house tab and calls loadHouseCollection. onCreate also calls
		// loadHouseCollection right after this, so the house request is queued twice on start.
		tuanZuButton.performClick();
	}

	private void loadHouseCollection() {
		// Clearing the empty state makes both lists visible. The tab click hides the other list
		// after this call.
		setEmptyState(false);
		Map<String, Object> params = new HashMap<String, Object>();
		int activityCategoryId = 3;
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("activityCategoryId", activityCategoryId);
		// Request arguments are nested under a "params" key. Here it holds a single
		// activityCategoryId of 3, giving {"params":{"activityCategoryId":3}}.
		params.put("params", data);
		HttpTask task = new HttpTask("https://www.property-portal.example/user_mobile/userCollection/houseCollection.do", params);
		task.setCallback(this);
		// The task is wrapped with request code 256 and handed to the shared TaskQueue. Because
		// this activity is the task's callback, the result comes back through onSuccess or
		// onFailure below.
		QueuedRequest request = new QueuedRequest(256, task);
		TaskQueue.getInstance().enqueue(request);
		showSmallLoading(true);
	}

	/**
	 * 加载动态收藏
	 */
	private void loadDynamicCollection() {
		setEmptyState(false);
		// No arguments are sent for the dynamic list, and the request is queued with code 259.
		Map<String, Object> params = new HashMap<String, Object>();
		HttpTask task = new HttpTask("https://www.property-portal.example/user_mobile/dynamicCollection/list.do",
				params);
		task.setCallback(this);
		QueuedRequest request = new QueuedRequest(259, task);
		TaskQueue.getInstance().enqueue(request);
		showSmallLoading(true);

	}

	/**
	 * A null data field returns at once and leaves the views as they are. An empty list shows the
	 * no-data toast and panel. Otherwise, page 1 replaces the list, so 3 old items and 5 received
	 * leave 5. Any other page appends, making 8, and marks the list's load-more as finished.
	 */
	final void onHouseCollectionLoaded(String body) {

		Gson gson = new Gson();
		// The TypeToken subclass carries the full generic type Response<List<HouseEntity>>, so
		// Gson can build HouseEntity elements instead of plain maps.
		TypeToken<Response<List<HouseEntity>>> houseListType = new MyCollectionHouseListType(this);
		Response<List<HouseEntity>> response = gson.fromJson(body, houseListType.getType());
		if (response.data == null)
			return;
		if (response.data.size() < 1) {
			Toast.makeText(MyCollectionActivity.this, "未找到数据",
					Toast.LENGTH_SHORT).show();
			setEmptyState(true);
		} else {
			if (pageIndex == 1) {
				houseEntities.clear();
				houseEntities.addAll(response.data);
				houseAdapter.notifyDataSetChanged();
			} else {
				houseEntities.addAll(response.data);
				houseAdapter.notifyDataSetChanged();
				houseListView.setLoadMoreSuccess();
			}

		}

	}

	/**
	 * Decodes the same way as the house list, but a non-empty response always replaces houseAds
	 * completely. There is no paging branch.
	 */
	final void onDynamicCollectionLoaded(String body) {
		Gson gson = new Gson();
		TypeToken<Response<List<HouseAd>>> type = new MyCollectionHouseAdListType(this);
		Response<List<HouseAd>> response = gson.fromJson(body, type.getType());
		if (response.data == null)
			return;
		if (response.data.size() < 1) {
			Toast.makeText(MyCollectionActivity.this, "未找到数据",
					Toast.LENGTH_SHORT).show();
			setEmptyState(true);
		} else {
			houseAds.clear();
			houseAds.addAll(response.data);
			dynamicAdapter.notifyDataSetChanged();
		}
	}

	private void initHouseList() {
		houseAdapter = new HouseCollectionAdapter(this, houseEntities);
		houseListView.setAdapter(houseAdapter);
		houseListView.setOnItemClickListener(new MyCollectionHouseItemClickListener(this));
	}

	private void initInfoList() {
		dynamicAdapter = new DynamicAdapter();
		infoListView.setAdapter(dynamicAdapter);
		infoListView.setOnItemClickListener(new MyCollectionAdItemClickListener(this));

	}

	/**
	 * A null data field shows the no-data toast and panel. Any non-null list, even an empty one,
	 * reveals dialogLayout. The decoded types are not stored.
	 */
	final void onHouseTypeLoaded(String body) {
		Gson gson = new Gson();
		TypeToken<Response<List<HouseTypeEntity>>> houseTypeList = new MyCollectionHouseTypeListType(this);
		Response<List<HouseTypeEntity>> response = gson.fromJson(body, houseTypeList.getType());
		if (response.data == null) {
			Toast.makeText(this, "未找到数据", Toast.LENGTH_SHORT).show();
			setEmptyState(true);
		} else {
			dialogLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_back:
			finish();
			break;
		case R.id.dialog_layout:
			dialogLayout.setVisibility(View.GONE);
			break;
		case R.id.tuan_zu:
			// Only the active tab button stays selected. selectedTab tracks it so the next click
			// can clear it.
			selectedTab.setSelected(false);
			v.setSelected(true);
			selectedTab = v;
			loadHouseCollection();
			houseListView.setVisibility(View.VISIBLE);
			infoListView.setVisibility(View.GONE);
			break;
		case R.id.infomation:
			selectedTab.setSelected(false);
			v.setSelected(true);
			selectedTab = v;
			loadDynamicCollection();
			houseListView.setVisibility(View.GONE);
			infoListView.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void onSuccess(final Response2 response) {
		// The payload is turned into a string here, and all view work is posted through
		// runOnUiThread so it runs on the main thread whichever thread delivers the result.
		showSmallLoading(false);
		final String body = response.getPayload().toString();
		runOnUiThread(new MyCollectionResultRunnable(this, response, body));
	}

	@Override
	public void onFailure(Response2 response) {
		runOnUiThread(new ApiEventRunnable(this, response));
	}

	/**
	 * Reads the outer houseAds list directly instead of keeping its own, so changing houseAds and
	 * then calling notifyDataSetChanged refreshes the rows.
	 */
	class DynamicAdapter extends BaseAdapter {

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

			// A recycled row is reused as it is. All four child views are set again for each
			// position, so no data from an earlier row is left behind.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_dynamic,
						null);
			}

			((CubeImageView) convertView
					.findViewById(R.id.item_houselist_sinfo_img)).loadImage(
					SddCApplication.getImageLoader(),
					houseAds.get(position).getIcon());

			((TextView) convertView.findViewById(R.id.item_houselist_sinfo_title))
					.setText(houseAds.get(position).getTitle());

			((TextView) convertView.findViewById(R.id.item_houselist_sinfo_des))
					.setText(houseAds.get(position).getSummary());

			((TextView) convertView.findViewById(R.id.item_houselist_sinfo_price))
					.setVisibility(View.GONE);

			return convertView;
		}
	}

	/**
	 * true shows only the no-data panel and hides both lists. false hides the panel and shows both
	 * lists, and the caller hides the inactive tab's list afterwards. The parameter is a boxed
	 * Boolean, so a null argument would throw when unboxed.
	 */
	private void setEmptyState(Boolean empty) {
		if (empty) {
			noDataLayout.setVisibility(View.VISIBLE);
			infoListView.setVisibility(View.GONE);
			houseListView.setVisibility(View.GONE);
		} else {
			noDataLayout.setVisibility(View.GONE);
			infoListView.setVisibility(View.VISIBLE);
			houseListView.setVisibility(View.VISIBLE);
		}

	}
}
