/*
 * Sign-up form for a house showing tour. initViews reads the showing from the "house" extra, shows
 * its title, applicant count, deadline, route, discount and area, and wires the buttons. The code
 * button queues an SMS request under tag 2. The apply button validates the form and queues the
 * application under tag 1. onSuccess splits results by tag and passes the payload to a runnable on
 * the UI thread.
 */
package dorledex.com.channel.control.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import dorledex.com.channel.entity.HouseShowings;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.channel.util.CommonUtil;
import dorledex.com.channel.util.PhoneUtils;
import dorledex.com.sddc.R;

/**
 * 报名页面
 * 
 */
public class WatchSignUpActivity extends LoadingBaseActivity implements
		View.OnClickListener, ResultCallback {

	HouseShowings showings;

	private TextView titleText; // 标题
	private TextView applyInfoText; // 报名人数与截止时间
	private TextView routeIntroText; // 看盘路线介绍
	private TextView favorableText; // 最大优惠
	private TextView areaText; // 面积

	private EditText nameInput;
	private EditText applyNumInput; // 报名人数输入
	private EditText phoneInput;
	private EditText authCodeInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_watch_signup);
		initViews();
	}

	private void initViews() {
		// The "house" extra is required; every summary field set below reads from it.
		showings = (HouseShowings) getIntent().getSerializableExtra("house");


		nameInput = (EditText) findViewById(R.id.activity_watch_signup_name);
		applyNumInput = (EditText) findViewById(R.id.activity_watch_signup_apply_num);
		phoneInput = (EditText) findViewById(R.id.activity_watch_signup_telephone);
		authCodeInput = (EditText) findViewById(R.id.activity_watch_signup_auth_code);

		titleText = (TextView) findViewById(R.id.activity_watch_signup_title);
		applyInfoText = (TextView) findViewById(R.id.activity_watch_signup_apply_num_and_time);
		routeIntroText = (TextView) findViewById(R.id.activity_watch_signup_route_intruduce);
		favorableText = (TextView) findViewById(R.id.activity_watch_signup_favorable);
		areaText = (TextView) findViewById(R.id.activity_watch_signup_area);

		titleText.setText(showings.getShowingsTitle());
		applyInfoText.setText("已有"+showings.getApplyPeopleQty()+"人报名,报名截止时间至"+CommonUtil.formatDateTime(showings.getShowingsEndtime()));
		routeIntroText.setText(showings.getShowingsLineIntroduction());
		favorableText.setText(showings.getShowingsMaxPreferential());
		areaText.setText(showings.getShowingsErea());

		findViewById(R.id.activity_watch_signup_auth_code_btn)
				.setOnClickListener(this);
		findViewById(R.id.activity_watch_signup_back).setOnClickListener(this);
		findViewById(R.id.activity_watch_signup_apply_btn).setOnClickListener(
				this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_watch_signup_back:
			finish();
			break;
		case R.id.activity_watch_signup_auth_code_btn:
			Map<String, Object> map = new HashMap<String, Object>();
			// The number is only trimmed here; the mobile format check happens on apply.
			String phone = phoneInput.getText().toString().trim();
			map.put("phone", phone);
			HttpTask task = new HttpTask(
					"https://www.channel-server.example/user_mobile/sms/sendHouseShowingsCode.do",
					map);
			task.setCallback(this);
			QueuedRequest request = new QueuedRequest(2, task);
			TaskQueue.getInstance().enqueue(request);

			showSmallLoading(true);
			break;
		// Checks the fields in order (name, count, phone, code) and stops at the first failure
		// with a toast, so only one message shows per tap and nothing is queued.
		case R.id.activity_watch_signup_apply_btn:
			map = new HashMap<String, Object>();
			String str = nameInput.getText().toString().trim();
			if ("".equals(str)) {
				Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
				break;
			} else {
				map.put("realName", str);
			}
			str = applyNumInput.getText().toString().trim();
			// Non-numeric text leaves applyNum at 0 and fails the check below. For example, "abc"
			// or "0" shows the count toast, while "3" passes and the trimmed string "3" is sent.
			int applyNum=0;
			try{
				applyNum=Integer.valueOf(str);
			}catch(Exception e){}
			if (applyNum<1) {
				Toast.makeText(this, "请输入报名人数", Toast.LENGTH_SHORT).show();
				break;
			} else {
				map.put("peopleQty", str);
			}
			phone = phoneInput.getText().toString().trim();
			if(!PhoneUtils.isValidMobile(phone)){
				Toast.makeText(this, "请输入正确手机号码", Toast.LENGTH_SHORT).show();
				break;
			}
			map.put("phone", phone);
			str = authCodeInput.getText().toString().trim();
			if ("".equals(str)) {
				Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
				break;
			} else {
				map.put("code", str);
			}
			// Both preferential category ids are fixed values sent with every application.
			map.put("preferentialCategoryId2", 8);
			map.put("preferentialCategoryId1", 1);
			map.put("houseShowingsId", showings.getHouseShowingsId());
			task = new HttpTask(
					"https://www.channel-server.example/user_mobile/user/house/apply.do", map);
			task.setCallback(this);
			// onSuccess treats every response not tagged 2 as an apply result, so this tag 1 only
			// needs to differ from 2.
			request = new QueuedRequest(1, task);
			TaskQueue.getInstance().enqueue(request);

			showSmallLoading(true);

			break;
		}
	}

	private void showApplyResult(String payload) {

		runOnUiThread(new SignUpResultRunnable(this, payload));
	}

	private void showCodeResult(String payload) {
		runOnUiThread(new SignUpMessageRunnable(this, payload));
	}

	/**
	 * Hides the loading indicator before dispatching: tag 2 is the code request, and any other tag
	 * is the apply request.
	 */
	@Override
	public void onSuccess(Response2 response) {
		String payload = response.getPayload().toString();
		showSmallLoading(false);
		if (response.getTag() == 2) {
			showCodeResult(payload);
		} else {
			showApplyResult(payload);
		}
	}

	@Override
	public void onFailure(Response2 response) {
		runOnUiThread(new ApiEventRunnable(this, response));
	}

}
