/*
 * Form screen for registering a group-rent client: name, phone, gender, guest type, guest level,
 * job post, industry, brand and area. Toggle taps write gender, guestTypeId and guestLevelId and
 * restyle their button rows. The job and industry pickers load their lists from the server until a
 * list has been built, then are reused inside the shared dialogLayout overlay. Every network call
 * goes through TaskQueue with this activity as ResultCallback, and onSuccess hands the payload to
 * AddRentClientCallbackTask on the UI thread. Submission targets the project filing endpoint or
 * the plain add endpoint depending on projectId, and onResume closes the screen whenever the
 * user's rent validation status is not 1.
 */
package dorledex.com.channel.control.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.entity.BookEntity;
import dorledex.com.channel.entity.BrandIndustryTwoEntity;
import dorledex.com.channel.entity.PostTypeEntity;
import dorledex.com.channel.entity.Response;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.channel.util.PhoneUtils;
import dorledex.com.channel.widget.DoubleListLinearLayout;
import dorledex.com.sddc.R;

import org.json.JSONObject;

/**
 * Acts as the click listener for every control and as the ResultCallback for every request it
 * enqueues, so one onSuccess/onFailure pair serves all three request codes.
 */
public class AddRentClientActivity extends LoadingBaseActivity implements View.OnClickListener, ResultCallback {
	/**
	 * Built lazily by onPostCategoriesLoaded; while it is null, the next job tap requests the post
	 * list again.
	 */
	DoubleListLinearLayout jobLayout;
	/**
	 * Built lazily by onIndustriesLoaded; while it is null, the next industry tap requests the
	 * industry list again.
	 */
	DoubleListLinearLayout industryLayout;
	private TextView boyView;
	private TextView girlView;
	private TextView userType1View;
	private TextView userType2View;
	private TextView userType3View;
	private TextView level1View;
	private TextView level2View;
	private TextView level3View;
	private TextView level4View;
	/**
	 * Read from the "projectId" extra, defaulting to -1; any value below 1 means no project, which
	 * relabels the submit button and selects the plain add endpoint.
	 */
	private long projectId;
	/**
	 * 1 highlights the boy button and 0 the girl button; the value is sent as the "gender"
	 * parameter.
	 */
	private int gender = 1;
	/**
	 * Set to 1, 2 or 3 by the three user-type buttons and starts at 1.
	 */
	private int guestTypeId = 1;
	/**
	 * Set to 1 through 4 by the four level buttons and starts at 1.
	 */
	private int guestLevelId = 1;
	/**
	 * Overlay container that holds the picker layouts; a tap on it dismisses them.
	 */
	RelativeLayout dialogLayout;
	/**
	 * 0 means no job post has been chosen, and submitClient refuses to submit while it stays 0.
	 * The field is package-private, so other classes in this package can assign it.
	 */
	int postId = 0;
	/**
	 * Sent as the only element of industryCategoryIdList; if left at 0, it is sent as [0].
	 */
	int industryId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_rent_client);
		initDialogs();
		initPresenter();
	}
	
	private void initDialogs() {
		findViewById(R.id.main_back).setOnClickListener(this);
		findViewById(R.id.activity_add_rent_client_commit).setOnClickListener(this);
		findViewById(R.id.activity_add_rent_client_job).setOnClickListener(this);
		findViewById(R.id.activity_add_rent_client_industry).setOnClickListener(this);
		dialogLayout = (RelativeLayout)findViewById(R.id.dialog_layout);
		dialogLayout.setOnClickListener(this);
		this.boyView = (TextView) this.findViewById(R.id.activity_add_rent_client_boy);
		this.girlView = (TextView) this.findViewById(R.id.activity_add_rent_client_girl);
		this.userType1View = (TextView) this.findViewById(R.id.activity_add_rent_client_user_type_1);
		this.userType2View = (TextView) this.findViewById(R.id.activity_add_rent_client_user_type_2);
		this.userType3View = (TextView) this.findViewById(R.id.activity_add_rent_client_user_type_3);
		this.level1View = (TextView) this.findViewById(R.id.activity_add_rent_user_level_1);
		this.level2View = (TextView) this.findViewById(R.id.activity_add_rent_user_level_2);
		this.level3View = (TextView) this.findViewById(R.id.activity_add_rent_user_level_3);
		this.level4View = (TextView) this.findViewById(R.id.activity_add_rent_user_level_4);
		boyView.setOnClickListener(this);
		girlView.setOnClickListener(this);
		userType1View.setOnClickListener(this);
		userType2View.setOnClickListener(this);
		userType3View.setOnClickListener(this);
		level1View.setOnClickListener(this);
		level2View.setOnClickListener(this);
		level3View.setOnClickListener(this);
		level4View.setOnClickListener(this);
	}
	
	/**
	 * Prefills phone and name only when a serializable "book" extra is present; otherwise both
	 * fields keep their layout defaults.
	 */
	private void initPresenter() {
		Intent intent = getIntent();
		projectId = intent.getLongExtra("projectId", -1);
		BookEntity bookEntity = (BookEntity)intent.getSerializableExtra("book");
		if (bookEntity != null) {
			EditText phoneText = (EditText) findViewById(R.id.activity_add_rent_client_phone);
			EditText nameText = (EditText) findViewById(R.id.activity_add_rent_client_name);
			phoneText.setText(bookEntity.getPhoneNum());
			nameText.setText(bookEntity.getName());
		}
		// A projectId of 0 or less, including the -1 default, changes the submit label to save,
		// matching the non-project branch in submitClient.
		if (projectId < 1) {
			TextView submitButton = (TextView) findViewById(R.id.activity_add_rent_client_commit);
			submitButton.setText("保存");
		}
	}
	
	/**
	 * Posts an empty parameter map under request code 258 and shows the loading indicator, which
	 * onSuccess hides when a reply arrives.
	 */
	private void requestIndustryList() {
		Map<String, Object> params = new HashMap();
		HttpTask task = new HttpTask("https://www.channel-api.example/user_mobile/brandCategory/industryAllList.do", params);
		task.setCallback(this);
		QueuedRequest request = new QueuedRequest(258, task);
		TaskQueue.getInstance().enqueue(request);
		showLoading(true);
	}
	
	/**
	 * Follows the same pattern as requestIndustryList, using request code 259.
	 */
	private void requestPostCategoryList() {
		Map<String, Object> params = new HashMap();
		HttpTask task = new HttpTask("https://www.channel-api.example/user_mobile/houseFirstCategory/userPostCategorys.do", params);
		task.setCallback(this);
		QueuedRequest request = new QueuedRequest(259, task);
		TaskQueue.getInstance().enqueue(request);
		showLoading(true);
	}
	
	/**
	 * Parses the reply into a list of PostTypeEntity through the generic type carried by
	 * PostTypeToken. When data is null, only a toast appears and jobLayout stays null, so the next
	 * job tap requests the list again. Otherwise the picker is built once, added to the overlay,
	 * and the overlay is shown.
	 */
	void onPostCategoriesLoaded(String json) {
		TypeToken<Response<List<PostTypeEntity>>> token = new PostTypeToken(AddRentClientActivity.this);
		Response<List<PostTypeEntity>> response = new Gson().fromJson(json, token.getType());
		if (response.data == null) {
			Toast.makeText(AddRentClientActivity.this, "未找到数据", Toast.LENGTH_SHORT).show();
		} else {
			jobLayout = new DoubleListLinearLayout(
					AddRentClientActivity.this,
					response.data, 
					new AddRentClientJobSelectListener(AddRentClientActivity.this),
					R.layout.item_selectelemnt3,
					R.id.item_selectelement_des);
			dialogLayout.addView(jobLayout);
			dialogLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Shows the server's message and closes the screen only when status is 1. Any JSON error is
	 * swallowed: a missing message means nothing is shown, while a missing status alone shows the
	 * toast but leaves the screen open.
	 */
	void onCommitResponse(String json) {
		try {
			JSONObject object = new JSONObject(json);
			Toast.makeText(AddRentClientActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
			if (1 == object.getInt("status")) {
				finish();
			}
		} catch (Exception e) {}
	}
	
	/**
	 * Builds a two-level picker that maps each top-level industry to its own children list. The
	 * keys go into a HashMap, so parents equal under equals/hashCode collapse into one key and the
	 * later one's children win. A null data field only shows a toast and leaves industryLayout
	 * null, so a later tap retries.
	 */
	final void onIndustriesLoaded(String json) {
		TypeToken<Response<List<BrandIndustryTwoEntity>>> token = new BrandIndustryListTypeToken(AddRentClientActivity.this);
		Response<List<BrandIndustryTwoEntity>> response = new Gson().fromJson(json, token.getType());
		if (response.data == null) {
			Toast.makeText(AddRentClientActivity.this, "未找到数据", Toast.LENGTH_SHORT).show();
			return;
		}
		Map<BrandIndustryTwoEntity, List<BrandIndustryTwoEntity>> map = new HashMap<BrandIndustryTwoEntity, List<BrandIndustryTwoEntity>>();
		for (int i = 0; i < response.data.size(); i++) {
			map.put(response.data.get(i), response.data.get(i).getChildren());
		}
		industryLayout = new DoubleListLinearLayout(
				AddRentClientActivity.this,
				response.data, 
				map,
				new AddRentClientLastItemListener(AddRentClientActivity.this),
				R.layout.item_selectelemnt3,
				R.id.item_selectelement_des);
		dialogLayout.addView(industryLayout);
		dialogLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Validates the name, then the phone, then the job post, stopping with a toast at the first
	 * failure, so later fields are not checked until earlier ones pass. Brand and area are
	 * optional and are sent trimmed, possibly empty, and type is always 1.
	 */
	private void submitClient() {
		EditText nameText = (EditText) findViewById(R.id.activity_add_rent_client_name);
		String name = nameText.getText().toString().trim();
		if ("".equals(name)) {
			Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		EditText phoneText = (EditText) findViewById(R.id.activity_add_rent_client_phone);
		String phone = phoneText.getText().toString().trim();
		if (!PhoneUtils.isPhoneNumber(phone)) {
			Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
			return;
		}
		if (postId == 0) {
			Toast.makeText(this, "请选择职务", Toast.LENGTH_SHORT).show();
			return;
		}
		Map<String, Object> params = new HashMap();
		params.put("realName", name);
		params.put("gender", gender);
		params.put("phone", phone);
		params.put("guestTypeId", guestTypeId);
		params.put("postId", postId);
		// Wrapped as a one-element int array; for example, an industryId of 5 is sent as [5].
		params.put("industryCategoryIdList", new int[] {industryId});
		TextView brandText = (TextView) findViewById(R.id.activity_add_rent_client_brand);
		params.put("brandName", brandText.getText().toString().trim());
		TextView areaText = (TextView) findViewById(R.id.activity_add_rent_client_area);
		params.put("area", areaText.getText().toString().trim());
		params.put("guestLevelId", guestLevelId);
		params.put("type", 1);
		HttpTask task;
		// A positive projectId is added to the parameters and the filing endpoint is used; 0 or
		// any negative value, such as the -1 default, uses the plain add endpoint instead.
		if (projectId > 0) {
			params.put("projectId", projectId);
			task = new HttpTask("https://www.channel-api.example/user_mobile/channelGuestFiling/addByNewGuest.do", params);
		} else {
			task = new HttpTask("https://www.channel-api.example/user_mobile/channelGuest/add.do", params);
		}
		task.setCallback(this);
		// Request code 260 marks the submission, and its reply arrives through the same onSuccess
		// as the list loads.
		QueuedRequest request = new QueuedRequest(260, task);
		TaskQueue.getInstance().enqueue(request);
		showLoading(true);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only on creation, so a user whose status is no longer 1 is
		// sent away on returning to this screen.
		int status = SddCApplication.getCurrentUser().getChannelRentValidateStatus();
		if (1 != status) {
			Toast.makeText(AddRentClientActivity.this, "团租认证未成功", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_back:
			finish();
			break;
		case R.id.activity_add_rent_client_boy:
			this.gender = 1;
			this.updateGenderButtons();
			break;
		case R.id.activity_add_rent_client_girl:
			this.gender = 0;
			this.updateGenderButtons();
			break;
		case R.id.activity_add_rent_client_user_type_1:
			this.guestTypeId = 1;
			this.updateUserTypeButtons();
			break;
		case R.id.activity_add_rent_client_user_type_2:
			this.guestTypeId = 2;
			this.updateUserTypeButtons();
			break;
		case R.id.activity_add_rent_client_user_type_3:
			this.guestTypeId = 3;
			this.updateUserTypeButtons();
			break;
		// The keyboard is hidden before the picker opens. A tap before the list exists triggers a
		// load; later taps reshow the cached layout and the overlay, because dismissal only hid
		// them.
		case R.id.activity_add_rent_client_job:		
			hideKeyboard();
			if (jobLayout == null) {
				requestPostCategoryList();
			}
			else {
				dialogLayout.setVisibility(View.VISIBLE);
				jobLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.activity_add_rent_client_industry:
			hideKeyboard();
			if (industryLayout == null) {
				requestIndustryList();
			} else {
				dialogLayout.setVisibility(View.VISIBLE);
				industryLayout.setVisibility(View.VISIBLE);
			}
			break;
			
		case R.id.activity_add_rent_user_level_1:
			this.guestLevelId = 1;
			this.updateLevelButtons();
			break;
		case R.id.activity_add_rent_user_level_2:
			this.guestLevelId = 2;
			this.updateLevelButtons();
			break;
		case R.id.activity_add_rent_user_level_3:
			this.guestLevelId = 3;
			this.updateLevelButtons();
			break;
		case R.id.activity_add_rent_user_level_4:
			this.guestLevelId = 4;
			this.updateLevelButtons();
			break;
		case R.id.activity_add_rent_client_commit:
			hideKeyboard();
			submitClient();
			break;
		// A tap on the overlay background hides whichever pickers exist and then the overlay
		// itself; the null checks cover pickers that were never loaded.
		case R.id.dialog_layout:
			if (jobLayout != null)
				jobLayout.setVisibility(View.GONE);
			if (industryLayout != null)
				industryLayout.setVisibility(View.GONE);
			dialogLayout.setVisibility(View.GONE);
			break;
		}
	}
	
	/**
	 * Any gender other than 1 highlights the girl button, so only the values 1 and 0 give distinct
	 * looks.
	 */
	private void updateGenderButtons() {
		if (this.gender == 1) {
			boyView.setBackgroundResource(R.drawable.shape_orange_frame_solid_10);
			girlView.setBackgroundResource(R.drawable.shape_gray_frame_solid_10);
			boyView.setTextColor(getResources().getColor(R.color.white_color));
			girlView.setTextColor(getResources().getColor(R.color.text_color_second));
		} else {
			girlView.setBackgroundResource(R.drawable.shape_orange_frame_solid_10);
			boyView.setBackgroundResource(R.drawable.shape_gray_frame_solid_10);
			girlView.setTextColor(getResources().getColor(R.color.white_color));
			boyView.setTextColor(getResources().getColor(R.color.text_color_second));
		}
	}
	
	/**
	 * Resets all three text colors to the secondary color first, then highlights the selected
	 * button's background and text. An id outside 1 to 3 leaves the backgrounds as they were and
	 * all text secondary.
	 */
	private void updateUserTypeButtons() {
		userType1View.setTextColor(getResources().getColor(R.color.text_color_second));
		userType2View.setTextColor(getResources().getColor(R.color.text_color_second));
		userType3View.setTextColor(getResources().getColor(R.color.text_color_second));
		if (this.guestTypeId == 1) {
			userType1View.setBackgroundResource(R.drawable.shape_orange_frame_solid_10);
			userType2View.setBackgroundResource(R.drawable.shape_gray_frame_solid_10);
			userType3View.setBackgroundResource(R.drawable.shape_gray_frame_solid_10);
			userType1View.setTextColor(getResources().getColor(R.color.white_color));
		} else if (this.guestTypeId == 2) {
			userType2View.setBackgroundResource(R.drawable.shape_orange_frame_solid_10);
			userType1View.setBackgroundResource(R.drawable.shape_gray_frame_solid_10);
			userType3View.setBackgroundResource(R.drawable.shape_gray_frame_solid_10);
			userType2View.setTextColor(getResources().getColor(R.color.white_color));
		} else if (this.guestTypeId == 3) {
			userType3View.setBackgroundResource(R.drawable.shape_orange_frame_solid_10);
			userType1View.setBackgroundResource(R.drawable.shape_gray_frame_solid_10);
			userType2View.setBackgroundResource(R.drawable.shape_gray_frame_solid_10);
			userType3View.setTextColor(getResources().getColor(R.color.white_color));
		}
	}
	
	/**
	 * Uses the same reset-then-highlight scheme for levels 1 to 4; any other id leaves all text
	 * secondary and the backgrounds unchanged.
	 */
	private void updateLevelButtons() {
		level1View.setTextColor(getResources().getColor(R.color.text_color_second));
		level2View.setTextColor(getResources().getColor(R.color.text_color_second));
		level3View.setTextColor(getResources().getColor(R.color.text_color_second));
		level4View.setTextColor(getResources().getColor(R.color.text_color_second));
		if (this.guestLevelId == 1) {
			level1View.setBackgroundResource(R.drawable.shape_orange_frame_solid_10);
			level2View.setBackgroundResource(R.drawable.shape_gray_frame_solid_10);
			level3View.setBackgroundResource(R.drawable.shape_gray_frame_solid_10);
			level4View.setBackgroundResource(R.drawable.shape_gray_frame_solid_10);
			level1View.setTextColor(getResources().getColor(R.color.white_color));
		} else if (this.guestLevelId == 2) {
			level2View.setBackgroundResource(R.drawable.shape_orange_frame_solid_10);
			level1View.setBackgroundResource(R.drawable.shape_gray_frame_solid_10);
			level3View.setBackgroundResource(R.drawable.shape_gray_frame_solid_10);
			level4View.setBackgroundResource(R.drawable.shape_gray_frame_solid_10);
			level2View.setTextColor(getResources().getColor(R.color.white_color));
		} else if (this.guestLevelId == 3) {
			level3View.setBackgroundResource(R.drawable.shape_orange_frame_solid_10);
			level2View.setBackgroundResource(R.drawable.shape_gray_frame_solid_10);
			level1View.setBackgroundResource(R.drawable.shape_gray_frame_solid_10);
			level4View.setBackgroundResource(R.drawable.shape_gray_frame_solid_10);
			level3View.setTextColor(getResources().getColor(R.color.white_color));
		} else if (this.guestLevelId == 4) {
			level4View.setBackgroundResource(R.drawable.shape_orange_frame_solid_10);
			level2View.setBackgroundResource(R.drawable.shape_gray_frame_solid_10);
			level3View.setBackgroundResource(R.drawable.shape_gray_frame_solid_10);
			level1View.setBackgroundResource(R.drawable.shape_gray_frame_solid_10);
			level4View.setTextColor(getResources().getColor(R.color.white_color));
		}
	}

	/**
	 * Hides the loading indicator on the calling thread, converts the payload to a string, and
	 * posts AddRentClientCallbackTask to the UI thread with both the response and that string.
	 */
	@Override
	public void onSuccess(Response2 response) {
		showLoading(false);
		String json = response.getPayload().toString();
		runOnUiThread(new AddRentClientCallbackTask(this, response, json));
	}

	@Override
	public void onFailure(Response2 response) {
		// Failure handling is posted to the UI thread through ApiEventRunnable, which receives the
		// raw response.
		runOnUiThread(new ApiEventRunnable(this, response));
	}
	
	/**
	 * getCurrentFocus() returns null when no view has focus; the resulting exception is caught, so
	 * in that case the call does nothing.
	 */
	private void hideKeyboard() {
		try {			
			InputMethodManager imm = (InputMethodManager) getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(
					getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
