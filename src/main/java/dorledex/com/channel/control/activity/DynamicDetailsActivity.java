/*
 * Shows one news item's detail. It reads the HouseAd passed in the intent under "ad" and queues a
 * detail request for its dynamicId. Once the reply is parsed, it shows the title, loads the item's
 * page in a WebView and sets the like icon. The like button toggles the collection state by
 * queuing a save request with isCollection 1 or 0, and the reply handlers update the ad's flag and
 * icon and show a centered toast. Network callbacks come in through ResultCallback and are posted
 * to the UI thread with runOnUiThread. The ad field is shared by every method and must be non-null
 * when initPresenter runs.
 */
package dorledex.com.channel.control.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import dorledex.com.channel.entity.HouseAd;
import dorledex.com.channel.entity.Response;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.sddc.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯内容详情
 * */
public class DynamicDetailsActivity extends LoadingBaseActivity implements View.OnClickListener, ResultCallback {

	private WebView webView;

	private ImageView likeButton;

	private TextView titleView;

	//广告
	private HouseAd ad = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dynamic_details);

		// The extra must hold a HouseAd, because requestDetail reads its dynamicId straight away;
		// if the extra is missing, ad is null and that call throws.
		ad = (HouseAd) this.getIntent().getSerializableExtra("ad");

		initPresenter();
	}

	private void initPresenter() {
		webView = (WebView) findViewById(R.id.activity_dynamic_details_web);

		likeButton = (ImageView) findViewById(R.id.titlebar_like);
		titleView = (TextView) findViewById(R.id.titlebar_text);

		findViewById(R.id.titlebar_share).setOnClickListener(this);

		findViewById(R.id.main_back).setOnClickListener(this);
		likeButton.setOnClickListener(this);

		// The detail reply replaces ad and fills these views through initDialogs, so the views are
		// looked up before the request is queued.
		requestDetail();
	}

	/**
	 * Runs after a detail reply with status 1, so the title, page and icon all read the refreshed
	 * ad.
	 */
	void initDialogs() {
		titleView.setText(ad.getTitle());
		loadWebPage();
		updateLikeIcon();
	}

	/**
	 * Only isCollection 1 shows the pressed icon; any other value, such as 0, shows the plain one.
	 */
	private void updateLikeIcon() {
		if (ad.getIsCollection() == 1) {
			likeButton.setImageResource(R.drawable.houseinfo_btn_colletion_press);
		} else {
			likeButton.setImageResource(R.drawable.houseinfo_btn_colletion);
		}
	}

	private void loadWebPage() {
		String url = "https://www.channel.example/user_mobile/dynamic/dynamicDetail.do?dynamicId="
				+ ad.getDynamicId();
		webView.getSettings().setJavaScriptEnabled(true);
		// Registers an ActivityContextHolder for page scripts under the name "back"; JavaScript is
		// enabled on the line above so the page can reach it.
		webView.addJavascriptInterface(new ActivityContextHolder(this),
				"back");
		webView.loadUrl(url);
		webView.setWebViewClient(new DetailWebViewClient(this));
	}

	/**
	 * 加载详情
	 * */
	private void requestDetail() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("dynamicId", ad.getDynamicId());

		HttpTask httpTask = new HttpTask("https://www.channel.example/user_mobile/dynamic/detail.do", params);
		httpTask.setCallback(this);
		// Tag 33 marks the detail request; the add and remove collection requests use tags 34 and
		// 35.
		QueuedRequest queuedRequest = new QueuedRequest(33, httpTask);
		TaskQueue.getInstance().enqueue(queuedRequest);

		// onSuccess hides the indicator again before it hands the reply on.
		this.showSmallLoading(true);
	}

	/**
	 * 请求进行收藏
	 * */
	private void requestAddCollection() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("dynamicId", ad.getDynamicId());
		params.put("isCollection", 1);// 收藏操作(0:未收藏；1:收藏)

		HttpTask httpTask = new HttpTask("https://www.channel.example/user_mobile/dynamicCollection/save.do", params);
		httpTask.setCallback(this);
		QueuedRequest queuedRequest = new QueuedRequest(34, httpTask);
		TaskQueue.getInstance().enqueue(queuedRequest);

		this.showSmallLoading(true);
	}

	/**
	 * 请求取消收藏
	 * */
	private void requestRemoveCollection() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("dynamicId", ad.getDynamicId());
		params.put("isCollection", 0);// 收藏操作(0:未收藏；1:收藏)

		HttpTask httpTask = new HttpTask("https://www.channel.example/user_mobile/dynamicCollection/save.do", params);
		httpTask.setCallback(this);
		QueuedRequest queuedRequest = new QueuedRequest(35, httpTask);
		TaskQueue.getInstance().enqueue(queuedRequest);

		this.showSmallLoading(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_back:
			finish();
			break;

		case R.id.titlebar_like:
			// The current flag picks the request: a collected item (1) sends a removal, and any
			// other value sends an add.
			if (ad.getIsCollection() == 1) {
				requestRemoveCollection();
			} else {
				requestAddCollection();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 处理收藏返回
	 * */
	void handleCollectResult(String responseJson) {
		JSONObject jsonObject;
		String message;
		int status;
		try {
			jsonObject = new JSONObject(responseJson);
			message = jsonObject.getString("message");
			status = jsonObject.getInt("status");
			// Status -2 opens the login screen and status 1 marks the item collected; any other
			// status changes nothing and shows nothing.
			if (status == -2) {
				// 重新登录
				startActivity(new Intent(this, LoginActivity.class));
			} else if (status == 1) {
				ad.setIsCollection(1);
				updateLikeIcon();

				// The server's message is shown in a white-text TextView, used as the view of a
				// toast centered on the screen.
				TextView tv = new TextView(this);
				tv.setBackgroundResource(R.drawable.home_bg_collection_ok);
				tv.setGravity(Gravity.CENTER);
				tv.setText(message);
				tv.setTextColor(Color.WHITE);
				Toast toast = new Toast(this);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.setView(tv);
				toast.show();
			}
		} catch (JSONException e) {
			// If the JSON is malformed or lacks message or status, ad and the icon stay unchanged.
			e.printStackTrace();
		}
	}

	/**
	 * 处理取消收藏返回
	 * */
	void handleUncollectResult(String json) {
		JSONObject jsonObject;
		String message;
		int status;
		try {
			jsonObject = new JSONObject(json);
			message = jsonObject.getString("message");
			status = jsonObject.getInt("status");
			if (status == -2) {
				// 重新登录
				startActivity(new Intent(this, LoginActivity.class));
			} else if (status == 1) {
				// Sets the flag back to 0, so the next like tap sends an add request again.
				ad.setIsCollection(0);
				updateLikeIcon();

				TextView tv = new TextView(this);
				tv.setBackgroundResource(R.drawable.home_bg_collection_ok);
				tv.setGravity(Gravity.CENTER);
				tv.setText(message);
				tv.setTextColor(Color.WHITE);
				Toast toast = new Toast(this);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.setView(tv);
				toast.show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Holds the activity as a Context; loadWebPage registers an instance with the WebView.
	 */
	public class ActivityContextHolder {

		private Context context;

		public ActivityContextHolder(Context context) {
			this.context = context;
		}

	}

	final void parseDetail(String json) {
		try {
			HouseAdTypeToken adTypeToken = new HouseAdTypeToken(
					this);
			Gson gson = new Gson();
			// The type token gives Gson the generic Response<HouseAd> type, which a plain class
			// literal cannot carry.
			Response<HouseAd> response = gson.fromJson(json,
					adTypeToken.getType());
			// Only status 1 replaces ad and refreshes the views; any other status, and any
			// exception during parsing, leaves the screen as it was.
			if (response.status == 1) {
				this.ad = response.data;
				initDialogs();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onSuccess(Response2 response) {
		// The payload is turned into a string here, and all view work is posted to the UI thread
		// in the runnable.
		String json = response.getPayload().toString();
		this.showSmallLoading(false);
		runOnUiThread(new DynamicDetailsMessageTask(this,response,json));
	}

	@Override
	public void onFailure(Response2 response) {
		// Failures are handed to ApiEventRunnable on the UI thread.
		runOnUiThread(new ApiEventRunnable(this, response));
	}

}
