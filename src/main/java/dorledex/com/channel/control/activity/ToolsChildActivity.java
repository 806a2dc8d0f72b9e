/*
 * Shows one of several settings sub-pages chosen by the int "key" extra, and closes at once when
 * that extra is missing. Codes 337, 338, 340 and 341 show static text pages with a title, and 338
 * also shows the app version. Code 339 shows a feedback form whose commit button calls
 * submitFeedback through ToolsChildClickListener. The feedback request is queued under tag 343,
 * and onSuccess checks the returned status before showing the payload as a message.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.channel.util.CommonUtil;
import dorledex.com.channel.util.PhoneUtils;
import dorledex.com.sddc.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置界面内部页面。
 * 
 */
public class ToolsChildActivity extends LoadingBaseActivity implements
		ResultCallback {

	private EditText ideaInput;
	private EditText contactInput;
	private TextView commitButton;

	private int mode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// -1 is the default when no "key" extra was passed, so a missing key finishes the activity
		// without setting any layout.
		int _mode = getIntent().getIntExtra("key", -1);
		if (_mode == -1) {
			finish();
		} else {
			mode = _mode;
			showPage();
			// The back button is wired after showPage because findViewById can only find it once a
			// layout has been set.
			findViewById(R.id.main_back).setOnClickListener(
					new BackClickListener3(this));
		}
	}

	private void showPage() {
		switch (mode) {

		case 337:
			setContentView(R.layout.item_tool_textshow);
			((TextView) findViewById(R.id.title_text)).setText("免责声明");
			break;
		case 338:
			setContentView(R.layout.item_tool_aboutus);
			((TextView) findViewById(R.id.title_text)).setText("关于我们");
			((TextView) findViewById(R.id.item_tool_about_version_code))
					.setText("当前版本："
							+ CommonUtil
									.getVersionName(getApplicationContext())
							+ " for Android");
			break;
		case 339:
			setContentView(R.layout.item_tool_feedback);
			initFeedbackViews();
			break;
		case 340:
			setContentView(R.layout.item_tool_helptext);
			((TextView) findViewById(R.id.title_text)).setText("使用帮助");
			break;
		case 341:
			setContentView(R.layout.item_tool_protocoltext);
			((TextView) findViewById(R.id.title_text)).setText("铺易通渠道商用户协议");
			break;
		default:
			break;
		}
	}

	private void initFeedbackViews() {
		commitButton = (TextView) findViewById(R.id.item_tool_feedback_commit);
		ideaInput = (EditText) findViewById(R.id.item_tool_feedback_idea_content);
		contactInput = (EditText) findViewById(R.id.item_tool_feedback_contact);
		commitButton.setOnClickListener(new ToolsChildClickListener(this));
	}

	/**
	 * Validates before sending: the content must be at least 10 characters, and the contact must
	 * pass the landline or mobile check. For example, 9 characters only shows a toast and queues
	 * nothing. Valid input is sent along with the app version under tag 343, and the small loading
	 * indicator stays until onSuccess hides it.
	 */
	final void submitFeedback() {
		Map<String, Object> params = new HashMap<String, Object>();
		String content = ideaInput.getText().toString();
		String contact = contactInput.getText().toString();
		if (content.length() < 10) {
			Toast.makeText(this, "内容不低于10个字", Toast.LENGTH_SHORT).show();
		} else if (PhoneUtils.isLandline(contact)
				|| PhoneUtils.isMobile(contact)) {
			params.put("content", content);
			params.put("appVersion", CommonUtil.getVersionName(this));
			params.put("contact", contact);
			HttpTask task = new HttpTask(
					"https://www.channel-server.example/user_mobile/userFeedback/feedback.do",
					params);
			task.setCallback(this);
			QueuedRequest request = new QueuedRequest(343, task);
			TaskQueue.getInstance().enqueue(request);
			showSmallLoading(true);
		} else {
			Toast.makeText(this, "填写正确的联系方式", Toast.LENGTH_SHORT).show();
			return;
		}

	}

	/**
	 * Parses the payload as JSON and acts on its status. Status -2 means not logged in: it shows
	 * the not-logged-in message, opens the login screen, finishes, and returns before the tag
	 * dispatch. Any other status, or a payload that fails to parse, falls through to showing the
	 * payload for tag 343.
	 */
	@Override
	public void onSuccess(Response2 response) {
		String responseText = response.getPayload().toString();

		showSmallLoading(false);
		try {
			JSONObject jsonObject = new JSONObject(responseText);

			int status = jsonObject.getInt("status");
			switch (status) {
			case 1:

				break;
			case -2:

				runOnUiThread(new NotLoggedInRunnable(this));
				// 跳转到登录界面
				Intent i = new Intent(getApplicationContext(),
						LoginActivity.class);
				startActivity(i);
				finish();
				return;

			default:

				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// 根据各自的请求进行处理
		switch (response.getTag()) {
		case 343:
			runOnUiThread(new ShowMessageRunnable(this, responseText));
			break;
		}

	}

	@Override
	public void onFailure(Response2 response) {
		runOnUiThread(new ApiEventRunnable(this, response));
	}

}
