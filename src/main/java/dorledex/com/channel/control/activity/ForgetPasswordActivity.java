/*
 * Handles a password reset in two steps: asking for a code sent to a checked phone number, then
 * sending that code with a new password. The password is MD5-hashed before it is queued. Three
 * click listeners built with this activity are attached to the back, submit and code buttons.
 * requestResetCode and resetPassword each queue one request on the shared TaskQueue with this
 * activity as the callback. Replies are passed to ForgetPasswordResultTask on the UI thread.
 */
package dorledex.com.channel.control.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.channel.util.Md5Util;
import dorledex.com.channel.util.PhoneUtils;
import dorledex.com.sddc.R;

public class ForgetPasswordActivity extends LoadingBaseActivity implements
        ResultCallback {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass);

        initDialogs();
    }

    private void initDialogs() {
        findViewById(R.id.main_back).setOnClickListener(
                new ForgetPasswordCloseListener(this));

        findViewById(R.id.activity_register_commit).setOnClickListener(
                new ForgetPasswordResetClickListener(this));

        findViewById(R.id.activity_register_code_btn).setOnClickListener(
                new ForgetPasswordInitClickListener(this));
    }

    /**
     * Set by requestResetCode whether or not the number then passes PhoneUtils.isPhoneNumber.
     */
    private String phone;

    final void requestResetCode() {
        // The keyboard is hidden first, even when the number is then rejected.
        hideKeyboard();

        EditText phoneEt = (EditText) findViewById(R.id.activity_register_phone);
        phone = phoneEt.getText().toString().trim();
        if (!PhoneUtils.isPhoneNumber(phone)) {
            Toast.makeText(this, "请填写正确电话号码", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone", phone);
        HttpTask httpTask = new HttpTask("https://www.channel.example/user_mobile/sms/sendResetPasswordCode.do", params);
        httpTask.setCallback(this);
        // Tag 256 marks the code request, and resetPassword uses 257.
        QueuedRequest queuedRequest = new QueuedRequest(256, httpTask);
        TaskQueue.getInstance().enqueue(queuedRequest);

        this.showSmallLoading(true);
    }

    final void resetPassword() {
        EditText codeEt = (EditText) findViewById(R.id.activity_register_code);
        EditText passwordEt = (EditText) findViewById(R.id.activity_register_password_1);

        String code = codeEt.getText().toString().trim();
        // Both inputs are trimmed, so surrounding spaces don't count toward the length; for
        // example, " abcd " trims to 4 characters and is rejected.
        String password1 = passwordEt.getText().toString().trim();

        // 密码不足5位
        if (password1.length() < 5) {
            Toast.makeText(this, "密码长度不够", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, Object> params = new HashMap<String, Object>();
        // Only the MD5 hash of the trimmed password is sent, together with the code; the phone
        // number is not part of this request.
        params.put("newPassword", Md5Util.md5(password1));
        params.put("code", code);
        HttpTask httpTask = new HttpTask("https://www.channel.example/user_mobile/user/resetPassword.do", params);
        httpTask.setCallback(this);
        QueuedRequest queuedRequest = new QueuedRequest(257, httpTask);
        TaskQueue.getInstance().enqueue(queuedRequest);

        this.showSmallLoading(true);

    }

    private void hideKeyboard() {
        // getCurrentFocus can return null when nothing has focus; the catch swallows that and any
        // other error, so hiding the keyboard is only attempted.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    @Override
    public void onSuccess(Response2 result) {
        // The indicator is hidden before the payload is read, so it is cleared even if toString or
        // the task fails later.
        this.showSmallLoading(false);

        String json = result.getPayload().toString();
        runOnUiThread(new ForgetPasswordResultTask(this, result, json));
    }

    @Override
    public void onFailure(Response2 result) {
        // Failures go to ApiEventRunnable on the UI thread.
        runOnUiThread(new ApiEventRunnable(this, result));
    }

}
