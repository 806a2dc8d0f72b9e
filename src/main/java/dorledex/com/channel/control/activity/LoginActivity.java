/*
 * Logs a channel user in with a phone number and password. initViews routes four buttons to
 * onClick, which closes the screen, opens registration or password reset, or calls login. login
 * validates the input, hashes the password and queues a login request with this activity as the
 * callback. onSuccess forwards the raw JSON payload to LoginResultTask on the UI thread, and
 * onFailure hands the response to ApiEventRunnable. onResume closes the screen whenever a current
 * user already exists.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.HashMap;
import java.util.Map;

import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.channel.util.Md5Util;
import dorledex.com.channel.util.PhoneUtils;
import dorledex.com.sddc.R;

/**
 * 渠道登录
 */
public class LoginActivity extends LoadingBaseActivity implements View.OnClickListener, ResultCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so coming back to this screen after a current user has been set
        // elsewhere closes it at once.
        if (SddCApplication.getCurrentUser() != null)
            finish();
    }

    private void initViews() {
        findViewById(R.id.main_back).setOnClickListener(this);
        findViewById(R.id.title_register).setOnClickListener(this);
        findViewById(R.id.activity_login_commit).setOnClickListener(this);
        findViewById(R.id.login_forget_pass).setOnClickListener(this);
    }

    private void login() {
        hideKeyboard();
        Map<String, Object> map = new HashMap<String, Object>();
        String phone = ((EditText) findViewById(R.id.activity_login_phone)).getText().toString().trim();
        // Validation stops at the first failing field; nothing is queued and no loading indicator
        // is shown until both fields pass.
        if (!PhoneUtils.isValidPhone(phone)) {
            Toast.makeText(LoginActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        } else {
            map.put("userName", phone);
        }
        String password = ((EditText) findViewById(R.id.activity_login_password)).getText().toString().trim();
        // The length is measured after trim, so surrounding spaces are not counted: a 5-character
        // password is rejected, while 6 to 16 characters pass.
        if (password.length()<6||password.length()>16) {
            Toast.makeText(LoginActivity.this, "请输入正确的密码", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Only the digest from Md5Util goes into the request, never the typed text.
            map.put("password", Md5Util.md5(password));
        }
        map.put("userType", 1);
        map.put("clientType", 1);
        // Includes this device's MiPush registration id, read at the moment of login.
        map.put("extraPushId", MiPushClient.getRegId(this));
        HttpTask task = new HttpTask("https://www.channel-service.example/user_mobile/user/login.do", map);
        task.setCallback(this);
        QueuedRequest request = new QueuedRequest(1365, task);
        TaskQueue.getInstance().enqueue(request);
        // Hidden again in onSuccess.
        showSmallLoading(true);
    }

    private void hideKeyboard(){
        // Any exception is swallowed, for example when getCurrentFocus returns null because no
        // view has focus, so login still proceeds.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    @Override
    public void onSuccess(Response2 response) {
        showSmallLoading(false);
        String json = response.getPayload().toString();
        // The payload is converted to a string here and interpreted by LoginResultTask on the main
        // thread.
        runOnUiThread(new LoginResultTask(LoginActivity.this, json));
    }

    @Override
    public void onFailure(Response2 response) {
        runOnUiThread(new ApiEventRunnable(this, response));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_back:
                finish();
                break;
            case R.id.title_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.activity_login_commit:
                login();
                break;
            case R.id.login_forget_pass:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
        }
    }
}
