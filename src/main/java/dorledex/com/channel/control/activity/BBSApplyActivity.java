/*
 * Signs a user up for a forum event. It checks the launch mode, fills the event header from the
 * ForumEntity extra and offers a bottom dialog for choosing house types. apply validates the form
 * fields in order, builds the parameter map and hands it to submitSignup, while
 * getVerificationCode asks for an SMS code for the entered phone. Both requests go through
 * TaskQueue with this activity as callback, and onSuccess posts each result to the UI thread
 * through ResultRunnable. The public handleApplyResult and handleVerificationCode decode a payload
 * and turn its status into a toast or, on a successful signup, into BBSApplySuccessActivity.
 */
package dorledex.com.channel.control.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import dorledex.com.channel.catalog.HouseTypeFilter;
import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.entity.ApplyResult;
import dorledex.com.channel.entity.DoubleListUseEntity;
import dorledex.com.channel.entity.ForumEntity;
import dorledex.com.channel.entity.VerificationCode;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.channel.util.CommonUtil;
import dorledex.com.channel.widget.DoubleListLinearLayout;
import dorledex.com.channel.widget.LoadingDialog;
import dorledex.com.sddc.R;

import org.json.JSONException;
import org.json.JSONObject;

public class BBSApplyActivity extends LoadingBaseActivity implements
		View.OnClickListener, ResultCallback {

	/**
	 * Set only in mode 19, from the "forum" extra; apply reads it for forumsId, and the success
	 * screen receives it as "fe".
	 */
	private ForumEntity forum;
	/**
	 * Optional category choices; apply sends a category's id and appends its text to typeNames
	 * only when that category is non-null.
	 */
	DoubleListUseEntity category1, category2;
	Dialog typeDialog;
	/**
	 * Shared by getVerificationCode and apply, and each of them overwrites it with the current
	 * phone field.
	 */
	private String phone;
	private int mode;
	/**
	 * Category texts joined with no separator; for example, category1 "A" and category2 "B" give
	 * "AB". It is passed as the "type" extra on success.
	 */
	private String typeNames = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bbs_apply);
		// -1 is the default returned when the intent has no "mode" extra, so a missing mode closes
		// the screen.
		mode = getIntent().getIntExtra("mode", -1);
		if (mode == -1) {
			Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
			finish();
			return;
		} else {
			switch (mode) {
			// Only mode 19 needs a forum; for any other mode forum stays null and initDialogs
			// fills in no header.
			case 19:
				forum = (ForumEntity) getIntent().getSerializableExtra(
						"forum");
				if (forum == null) {
					Toast.makeText(this, "参数不正确", Toast.LENGTH_SHORT).show();
					finish();
					return;

				}
				break;
			}
			// The dialog and listeners are set up only after the mode checks pass; the early
			// returns skip them.
			initPresenter();
			initDialogs();
		}
	}

	/**
	 * 填写论坛信息并设置点击事件
	 */
	private void initDialogs() {
		switch (mode) {
		case 19:
			((TextView) findViewById(R.id.abapply_title))
					.setText(forum.getTitle());
			((TextView) findViewById(R.id.abapply_des)).setText("已有"
					+ forum.getSignupAmount() + "人报名，报名截至"
					+ CommonUtil.formatDate(forum.getActivityTime()));
			((TextView) findViewById(R.id.abapply_time)).setText(CommonUtil
					.formatDate(forum.getActivityTime()));
			((TextView) findViewById(R.id.abapply_address)).setText(forum
					.getForumsAddress());
			break;
		}
		findViewById(R.id.abapply_typechose).setOnClickListener(this);
		findViewById(R.id.main_back).setOnClickListener(this);
	}

	/**
	 * 初始化类型选择对话框
	 */
	private void initPresenter() {

		// The type chooser is built once here, and onClick later only shows it.
		typeDialog = new LoadingDialog(this, R.layout.item_bbs_activity,
				R.style.type_dialog);
		DoubleListLinearLayout typeList = new DoubleListLinearLayout( 
				this, HouseTypeFilter.getInstance().getHouseTypes(), new BBSApplyTypeSelectListener(
						this), R.layout.item_selectelemnt3,
				R.id.item_selectelement_des);
		LinearLayout container = new LinearLayout(this);
		container.addView(typeList);
		typeDialog.setContentView(container);
		Display display = typeDialog.getWindow().getWindowManager()
				.getDefaultDisplay();
		// The dialog spans the full width and half the display height, so a display 1920 pixels
		// tall gives 960; Gravity.BOTTOM pins it to the bottom edge.
		int height = display.getHeight();
		typeDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				height / 2);
		WindowManager.LayoutParams params = typeDialog.getWindow().getAttributes();
		params.gravity = Gravity.BOTTOM;
		typeDialog.getWindow().setAttributes(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_back:
			finish();
			break;
		case R.id.abapply_typechose:
			typeDialog.show();
			break;
		}
	}

	/**
	 * 提交数据
	 * 
	 * @param view
	 */
	public void apply(View view) {
		/* 判断输入的真实姓名是否为空 */
		EditText editText = ((EditText) findViewById(R.id.abapply_name));
		// Fields are checked in the order name, people count, brand, phone and code, stopping at
		// the first empty one with its own toast. Values are trimmed, so blank input counts as
		// empty.
		String name = editText.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(BBSApplyActivity.this, "请输入您的真实姓名", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		/* 判断输入的报名人数是否为空 */
		editText = ((EditText) findViewById(R.id.abapply_num));
		String peopleQty = editText.getText().toString().trim();
		if (TextUtils.isEmpty(peopleQty)) {
			Toast.makeText(BBSApplyActivity.this, "请输入报名人数", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		/* 读取所选类型文本，不作校验 */
		((TextView) findViewById(R.id.abapply_typetext))
				.getText().toString().trim();
		
		/* 判断品牌的名称是否为空 */
		editText = ((EditText) findViewById(R.id.abapply_brand));
		String brandName = editText.getText().toString().trim();
		if (TextUtils.isEmpty(brandName)) {
			Toast.makeText(BBSApplyActivity.this, "请填写您的品牌名称", Toast.LENGTH_SHORT).show();
			return;
		}
		
		
		/* 判断手机号码是否为空 */
		editText = ((EditText) findViewById(R.id.abapply_phonenum));
		phone = editText.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(BBSApplyActivity.this, "请填写您的手机号", Toast.LENGTH_SHORT)
					.show();
			return;
		} 
		
		/*获取验证码*/
		editText = ((EditText) findViewById(R.id.abapply_verification_code));
		String code = editText.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			Toast.makeText(BBSApplyActivity.this, "请输入验证码", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		// With no logged-in user, nothing is sent and only a toast appears.
		if (SddCApplication.getCurrentUser() == null) {
			Toast.makeText(this, "您还未登陆账号，请先登陆", Toast.LENGTH_SHORT)
					.show();
		} else {
			// peopleQty is sent as the trimmed string, not as a parsed number.
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("phone", phone);
			
			if (category1 != null) {
				params.put("preferentialCategoryId1", category1.getId());
				typeNames+=category1.getContent();
			}
			params.put("peopleQty", peopleQty);
			params.put("realName", name);
			params.put("code", code);
			if (category2 != null) {
				params.put("preferentialCategoryId2", category2.getId());
				typeNames+=category2.getContent();
			}
			
			params.put("forumsId", forum.getForumsId());
			params.put("brandName", brandName);
			submitSignup(params);
		}
	}

	/**
	 * Enqueues the signup with this activity as callback; 10010 is passed with the task here, and
	 * 10011 goes with the code request.
	 */
	private void submitSignup(Map<String, Object> params) {
		HttpTask task = new HttpTask("https://www.api.example/user_mobile/dforums/addSignup.do",
				params);
		task.setCallback(this);

		QueuedRequest request = new QueuedRequest(10010, task);
		TaskQueue.getInstance().enqueue(request);

		showSmallLoading(true);
	}

	/**
	 * Reads the phone field again, so the code goes to whatever number is shown at tap time; an
	 * empty field stops before any request is made.
	 */
	public void getVerificationCode(View v){
		phone = ((EditText) findViewById(R.id.abapply_phonenum)).getText()
				.toString().trim();
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(BBSApplyActivity.this, "请填写您的手机号", Toast.LENGTH_SHORT)
					.show();
			return;
		} else {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("phone", phone);
			HttpTask task = new HttpTask(
					"https://www.api.example/user_mobile/sms/user/sendForumsSignupCode.do", params);
			task.setCallback(this);

			QueuedRequest request = new QueuedRequest(10011, task);
			TaskQueue.getInstance().enqueue(request);

			showSmallLoading(true);
		}
	}

	@Override
	public void onSuccess(Response2 response) {
		showSmallLoading(false);
		// Both request types end up here; the payload is converted to a String before
		// ResultRunnable runs on the UI thread.
		final String payload = response.getPayload().toString();
		runOnUiThread(new ResultRunnable(this, response, payload));
	}

	public void handleApplyResult(String payload) {
		ApplyResult result = new Gson().fromJson(payload, ApplyResult.class);
		Log.i("AAA", "json:" + payload);
		// status picks the outcome: -3, -2, -1 and 0 show the server message, 1 opens the success
		// screen, and any other value does nothing.
		switch (result.status) {
		case -3:
			Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show();
			break;
		case -2:
			Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show();
			break;
		case -1:
			Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show();
			break;
		case 0:
			Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show();
			break;
		case 1:
			Intent intent = new Intent(this, BBSApplySuccessActivity.class);
			// The success screen needs both "data" and "fe" and finishes itself if either is
			// missing.
			intent.putExtra("data", result.data);
			intent.putExtra("fe", forum);
			intent.putExtra("type", typeNames);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	public void handleVerificationCode(String payload) {
		VerificationCode code = new Gson().fromJson(payload,
				VerificationCode.class);
		// The JSONObject built here is thrown away; its only effect is printing a stack trace when
		// the payload is not valid JSON.
		try {
			new JSONObject(payload);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.i("AAA", "json:" + payload);
		switch (code.status) {
		case -3:
			Toast.makeText(this, code.message, Toast.LENGTH_SHORT).show();
			break;
		// -2 shows a fixed login prompt instead of the server's message.
		case -2:
			Toast.makeText(this, "请先登陆", Toast.LENGTH_SHORT).show();
			break;
		case -1:
			Toast.makeText(this, code.message, Toast.LENGTH_SHORT).show();
			break;
		case 0:
			Toast.makeText(this, code.message, Toast.LENGTH_SHORT).show();
			break;
		case 1:
			// 验证码发送成功
			Toast.makeText(this, code.message, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailure(Response2 msg) {
		// Failures are handed to ApiEventRunnable on the UI thread.
		runOnUiThread(new ApiEventRunnable(this, msg));
	}
}
