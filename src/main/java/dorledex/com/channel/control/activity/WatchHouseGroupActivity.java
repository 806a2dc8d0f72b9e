/*
 * Shows the details of a house showing tour and lets the user sign up for it. onCreate records
 * itself in the static currentActivity, reads the showing, house and mode from the intent, wires
 * the buttons, then queues a detail request under tag 1. onSuccess hands the payload to
 * HouseGroupRefreshRunnable on the UI thread. renderDetail fills the views, keeps the coordinates
 * and apply status, and may press the apply button itself. onClick handles back, apply (with login
 * and already-applied checks first), and the process and disclaimer pages.
 */
package dorledex.com.channel.control.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import in.srain.cube.image.CubeImageView;

import java.util.HashMap;
import java.util.Map;

import dorledex.com.channel.catalog.ImageUrlScaler;
import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.entity.HouseEntity;
import dorledex.com.channel.entity.HouseShowings;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.channel.util.CommonUtil;
import dorledex.com.sddc.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 看盘详情
 * 
 */
public class WatchHouseGroupActivity extends LoadingBaseActivity implements
		View.OnClickListener, ResultCallback {
	/**
	 * Points at the most recently created instance; onDestroy sets it back to null.
	 */
	public static Activity currentActivity = null;
	
	HouseShowings showings;
	HouseEntity houseEntity;

	private TextView titleText; // 标题
	private TextView introText; // 看盘路线介绍
	private TextView favorableText; // 最大优惠
	private TextView priceText; // 单价
	private TextView areaText; // 面积
	private TextView telephoneText; // 联系方式

	private TextView applyEndTimeText; // 报名截止时间
	private TextView applyNumberText; // 报名人数

	private CubeImageView houseImage;
	private TextView houseNameText;
	private TextView showingTypeText;
	private TextView merchantStatusText; 
	private TextView preferentialText; 

	private String latitude; 
	private String longitude; 

	/**
	 * Copied from the response's isApply field; 1 means the user has already applied, and onClick
	 * then refuses a new application. It stays 0 until the detail loads, so a click before then
	 * goes straight through to sign-up.
	 */
	private int applyStatus;
	
	/**
	 * Overwritten in initViews from the "mode" extra, which defaults to 2 when absent.
	 */
	private int mode=1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_watch_house_group);
		WatchHouseGroupActivity.currentActivity=this;

		initViews();
		loadDetail();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	private void initViews() {
		// The "house" extra is required, because loadDetail calls getHouseShowingsId on it
		// straight after initViews.
		showings = (HouseShowings) getIntent().getSerializableExtra("house");
		houseEntity=(HouseEntity)getIntent().getSerializableExtra("houseentity");
		mode=getIntent().getIntExtra("mode", 2);
		
		
		titleText = (TextView) findViewById(R.id.activity_watch_house_group_title);
		introText = (TextView) findViewById(R.id.activity_watch_house_group_introduce_1);
		favorableText = (TextView) findViewById(R.id.activity_watch_house_group_favorable);
		areaText = (TextView) findViewById(R.id.activity_watch_house_group_arear);
		telephoneText = (TextView) findViewById(R.id.activity_watch_house_group_telephone);
		priceText = (TextView) findViewById(R.id.activity_watch_house_group_price_1);
		applyEndTimeText = (TextView) findViewById(R.id.activity_watch_house_group_apply_end_time);
		applyNumberText = (TextView) findViewById(R.id.activity_watch_house_group_apply_number);

		houseImage = (CubeImageView) findViewById(R.id.item_houselist_sinfo_img);
		houseNameText = (TextView) findViewById(R.id.item_houselist_sinfo_title);
		showingTypeText = (TextView) findViewById(R.id.item_houselist_sinfo_zsdx);
		merchantStatusText = (TextView) findViewById(R.id.item_houselist_sinfo_zszt);
		preferentialText = (TextView) findViewById(R.id.item_houselist_sinfo_preferential);

		findViewById(R.id.activity_watch_house_group_apply_btn)
				.setOnClickListener(this);
		findViewById(R.id.activity_watch_house_group_activity_process)
				.setOnClickListener(this);
		findViewById(R.id.activity_watch_house_group_disclaimer)
				.setOnClickListener(this);
		findViewById(R.id.activity_watch_house_group_back_btn)
				.setOnClickListener(this);
		findViewById(R.id.activity_watch_house_group_route_btn)
				.setOnClickListener(this);

	}

	/**
	 * Fills the page from a detail response whose status is 1, reading the top-level data fields
	 * and then the nested house object. Any other status shows the server message and closes the
	 * page. A JSONException stops filling at the failing field, leaving later views unset.
	 */
	void renderDetail(String payload) {
		try {
			JSONObject obj = new JSONObject(payload);
			if (obj.getInt("status") == 1) {
				obj = obj.getJSONObject("data");
				String str = obj.getString("showingsLineIntroduction");
				introText.setText(str);
				str = obj.getJSONObject("house").getString("houseName");
				titleText.setText(str + "考察团");

				str = obj.getString("showingsMaxPreferential");
				favorableText.setText(str);

				str = obj.getString("showingsErea");
				areaText.setText(str);

				str = obj.getString("price");
				// A price that is not a number, or is zero or negative, shows the pending text.
				// For example, "8500" shows 8500 with the per-square-metre suffix, while "" shows
				// pending.
				float price = 0;
				try {
					price = Float.valueOf(str);
				} catch (NumberFormatException e) {
				}
				if (price > 0) {
					priceText.setText(str + "元/平方米");
				} else {
					priceText.setText("待定");
				}

				str = obj.getString("tel");
				if (str != null) {
					telephoneText.setText(str);
				} else {
					telephoneText.setText("");
				}

				long showingsEndtime = obj.getLong("showingsEndtime");
				applyEndTimeText.setText(CommonUtil
						.formatDate(showingsEndtime));

				int applyCount = obj.getInt("applyPeopleQty");
				applyNumberText.setText(applyCount + "人");

				latitude = obj.getString("latitude");
				longitude = obj.getString("longitude");
				applyStatus = obj.getInt("isApply");
				
				
				
				
				

				// From here on obj is the nested house object, so the later getString calls read
				// house fields, not data fields.
				obj = obj.getJSONObject("house");
				// The default image URL is scaled to 210 by 160 before loading.
				houseImage.loadImage(
						SddCApplication.getImageLoader(),
						ImageUrlScaler.resizeImageUrl(
								obj.getString("defaultImage"), 210, 160));
				str = obj.getString("price");
				
				
				long dayCount = (obj.getLong("preferentialEndtime") - System.currentTimeMillis()/1000)
						/ (3600 * 24);
				

				houseNameText.setText(obj.getString("houseName"));
				showingTypeText.setText("业态："+obj.getString("planFormat"));
				merchantStatusText.setText("状态："+getMerchantStatusText(obj.getInt("merchantsStatus")));
				preferentialText.setText(obj.getString("perferentialContent"));

			} else {
				Toast.makeText(this, obj.getString("message"), Toast.LENGTH_SHORT)
						.show();
				finish();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// A "jumpmode" extra other than -1 presses apply automatically once the detail is drawn,
		// so applyStatus is already set when the click is checked.
		if(getIntent().getIntExtra("jumpmode",-1)!=-1){
			onClick(findViewById(R.id.activity_watch_house_group_apply_btn));
		}
	}
	
	/**
	 * Maps merchant status codes 1 to 3 to their labels; any other code, including 0 or negative
	 * values, gets the opened label.
	 */
	public static String getMerchantStatusText(int status){
		String text;
		
		switch(status){
		case 1:text="意向登记";break;
		case 2:text="诚意登记";break;
		case 3:text="认租转定";break;
		
		default:text="已开业";
		}
		return text;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_watch_house_group_back_btn:
			finish();
			break;
		case R.id.activity_watch_house_group_apply_btn:
			// A null current user means not logged in: the code shows a toast and opens login
			// without starting sign-up.
			if (SddCApplication.getCurrentUser() == null) {
				Toast.makeText(this, "未登录", Toast.LENGTH_SHORT).show();
				startActivity(new Intent(this, LoginActivity.class));
				break;
			}
			if (applyStatus==1) {
				Toast.makeText(this, "已经报名", Toast.LENGTH_SHORT).show();
				break;
			}
			Intent i = new Intent(getApplicationContext(),
					WatchSignUpActivity.class);
			// Passes the same showing object received from the intent, not the freshly loaded
			// detail.
			i.putExtra("house", showings);
			
			startActivity(i);
			break;
		case R.id.activity_watch_house_group_activity_process:
			i = new Intent(getApplicationContext(),
					ActivityProcessAndDisclaimerActivity.class);
			// Type 0 opens the process page and type 1 opens the disclaimer, both in the same
			// activity.
			i.putExtra("type", 0);
			startActivity(i);
			break;
		case R.id.activity_watch_house_group_disclaimer:
			i = new Intent(getApplicationContext(),
					ActivityProcessAndDisclaimerActivity.class);
			i.putExtra("type", 1);
			startActivity(i);
			break;

		default:

			break;
		}
	}

	/**
	 * 初始化页面
	 */
	private void loadDetail() {

		// Only the showing id is sent. The request uses tag 1, and the full loading view stays
		// until onSuccess hides it.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("houseShowingsId", showings.getHouseShowingsId());
		HttpTask task = new HttpTask(
				"https://www.channel-server.example/user_mobile/house/showings.do",
				map);
		task.setCallback(this);
		QueuedRequest request = new QueuedRequest(1, task);
		TaskQueue.getInstance().enqueue(request);

		showLoading(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		WatchHouseGroupActivity.currentActivity=null;
	}

	@Override
	public void onSuccess(Response2 response) {
		showLoading(false);
		// A null response closes the page; otherwise the payload string is rendered on the UI
		// thread.
		if (response == null) {
			finish();
		} else {
			String payload = response.getPayload().toString();

			runOnUiThread(new HouseGroupRefreshRunnable(this,payload));
		}
	}

	@Override
	public void onFailure(Response2 response) {
		runOnUiThread(new ApiEventRunnable(this, response));
	}

}
