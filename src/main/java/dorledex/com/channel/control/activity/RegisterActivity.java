/*
 * Runs the phone-number sign-up screen: a code request and a registration request are each checked
 * against the form fields, queued on the shared TaskQueue with their own tag (256 for the code,
 * 257 for registration), and answered through the ResultCallback methods. Each request re-reads
 * the phone field and stores the result in phone. Replies are posted to the UI thread: successes
 * go to LoginResultRunnable and failures to ApiEventRunnable.
 */
package dorledex.com.channel.control.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.HashMap;
import java.util.Map;

import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.util.Md5Util;
import dorledex.com.channel.util.PhoneUtils;
import dorledex.com.sddc.R;

public class RegisterActivity extends LoadingBaseActivity implements ResultCallback{
    TextView commitButton;
    TextView protocolText;

    /**
     * Last phone number read from the form, already trimmed; both request methods overwrite it
     * before checking it.
     */
    private String phone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initViews();
    }

    /**
     * Wires the back, submit, send-code, protocol text and agreement checkbox views to listener
     * objects that each receive this activity. It must run after setContentView, because every
     * lookup reads the inflated layout.
     */
    private void initViews() {

        findViewById(R.id.main_back).setOnClickListener(new CloseRegisterClickListener(this));
        commitButton= (TextView) findViewById(R.id.activity_register_commit);
        commitButton.setOnClickListener(new RegisterSubmitClickListener(this));

        findViewById(R.id.activity_register_code_btn).setOnClickListener(new RegisterNextClickListener(this));

        protocolText=(TextView) findViewById(R.id.activity_register_protocoltext);
        protocolText.setOnClickListener(new ToolsOpenClickListener(this));
        CheckBox check= (CheckBox) findViewById(R.id.activity_register_protocolcheckbox);
        check.setOnCheckedChangeListener(new RegisterAgreeCheckedListener(this));

    }

    /**
     * Package-private, so classes in this package can call it. It hides the keyboard, then either
     * shows a toast for an invalid number or queues the tag-256 request and shows the small
     * loading indicator, which onSuccess hides.
     */
    final void sendVerificationCode() {
        hideKeyboard();
        phone=((EditText) findViewById(R.id.activity_register_phone)).getText().toString().trim();
        if(!PhoneUtils.isValidPhone(phone)){
            Toast.makeText(this,"请填写正确电话号码",Toast.LENGTH_SHORT).show();
        }else {
            Map<String, Object> params = new HashMap<>();
            params.put("phone",phone);
            HttpTask task = new HttpTask("https://www.rental-app.example/user_mobile/sms/sendVerificationCode.do",
                    params);
            task.setCallback(this);
            QueuedRequest request = new QueuedRequest(
                    256, task);
            TaskQueue.getInstance().enqueue(request);
            showSmallLoading(true);
        }
    }

    /**
     * Checks stop at the first failing field: phone, then a code of exactly 4 characters after
     * trimming, then PhoneUtils.isValidPassword, then equality of the two password fields. For
     * example, "123" or "12345" as a code is rejected before any password check.
     */
    final void submitRegister() {
        phone=((EditText) findViewById(R.id.activity_register_phone)).getText().toString().trim();
        if(!PhoneUtils.isValidPhone(phone)){
            Toast.makeText(this,"请填写正确电话号码",Toast.LENGTH_SHORT).show();
            return;
        }

        String code=((EditText) findViewById(R.id.activity_register_code)).getText().toString().trim();
        if(code.length()!=4){
            Toast.makeText(this,"请输入正确验证码",Toast.LENGTH_SHORT).show();
            return;
        }

        String pass1=((EditText) findViewById(R.id.activity_register_password_1)).getText().toString().trim();
        if(!PhoneUtils.isValidPassword(pass1)){
            Toast.makeText(this,"请输入正确密码",Toast.LENGTH_SHORT).show();
            return;
        }

        String pass2=((EditText) findViewById(R.id.activity_register_password_2)).getText().toString().trim();
        if(!pass1.equals(pass2)){
            Toast.makeText(this,"两次输入密码不一致",Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // The body carries the Md5Util.md5 digest of the password, not the typed text. It also
        // sends the MiPushClient registration id and clientType "1", and passes the phone number
        // as userName.
        params.put("extraPushId",MiPushClient.getRegId(this));
        params.put("password", Md5Util.md5(pass1));
        params.put("userName", phone);
        params.put("clientType","1");
        params.put("code",code);


        HttpTask task = new HttpTask("https://www.rental-app.example/user_mobile/user/register.do",
                params);
        task.setCallback(this);
        // Tag 257 marks the registration reply and keeps it apart from the 256 used by the code
        // request.
        QueuedRequest request = new QueuedRequest(
                257, task);
        TaskQueue.getInstance().enqueue(request);
        showSmallLoading(true);


    }

    /**
     * Any exception is caught and ignored, so the request still goes out without hiding the
     * keyboard. For example, getCurrentFocus() returns null when no view has focus.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }catch (Exception e){
        }
    }


    @Override
    public void onSuccess(Response2 response) {
        showSmallLoading(false);
        // The payload is turned into a string here, before the UI work is posted with
        // runOnUiThread. runOnUiThread runs the work at once when already on the main thread and
        // queues it otherwise.
        String json = response.getPayload().toString();
        Log.d("RegisterActivity","json==="+json);

        runOnUiThread(new LoginResultRunnable(this,response,json));
    }

    @Override
    public void onFailure(Response2 response) {
        runOnUiThread(new ApiEventRunnable(this, response));
    }
}
