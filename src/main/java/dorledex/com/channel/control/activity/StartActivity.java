/*
 * Acts as the launch screen: it records the screen width for image scaling, opens a guide on first
 * launch, and otherwise tries to restore the saved session with a user-detail request. The
 * register and login buttons are made visible when no session can be used: there is no cookie, the
 * request fails, or no user is set when the screen resumes. A successful detail reply goes to
 * LoginResultRunnable2 on the UI thread, and a later resume with a current user set closes the
 * screen.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.channel.catalog.ImageUrlScaler;
import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.util.PrefUtil;
import dorledex.com.sddc.R;

public class StartActivity extends LoadingBaseActivity implements ResultCallback {

    /**
     * False until the first onResume. On later resumes it either reveals the buttons or, once a
     * user exists, finishes this screen.
     */
    private Boolean resumed=false;
    TextView registerButton;
    TextView loginButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Stored in a static field before any request starts, so image URL scaling can read it.
        ImageUrlScaler.screenWidth = dm.widthPixels;

        // A value of 0 means first launch: the guide opens, the buttons are shown and the flag is
        // set to 1, so later launches take the session path.
        int  isFirstLaunch=PrefUtil.getFirstLaunch();
        initViews();
        if(isFirstLaunch!=0){
            checkSavedSession();
        }else {
            startActivity(new Intent(StartActivity.this,LeadPicActivity.class));
            registerButton.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.VISIBLE);
            PrefUtil.setFirstLaunch(1);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The first resume, right after onCreate, only sets the flag. Later, coming back with a
        // current user set finishes this screen, while coming back without one shows the buttons.
        if(SddCApplication.getCurrentUser()==null){
            if(resumed){
                registerButton.setVisibility(View.VISIBLE);
                loginButton.setVisibility(View.VISIBLE);
            }
            resumed=true;
        }else {
            if(resumed){
                finish();
            }else {
                if (resumed) {
                    registerButton.setVisibility(View.VISIBLE);
                    loginButton.setVisibility(View.VISIBLE);
                }
                resumed = true;
            }
        }

    }

    private void checkSavedSession(){
        // A null cookie and an empty cookie both count as no session; otherwise a tag-100 request
        // asks the server for the user detail.
        if(PrefUtil.getCookie()==null||"".equals(PrefUtil.getCookie())){
            registerButton.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.VISIBLE);
        }else {
            HashMap<String,Object> params=new HashMap<>();
            HttpTask task=new HttpTask("https://www.rental-app.example/user_mobile/user/detail.do",params);
            task.setCallback(this);
            QueuedRequest request=new QueuedRequest(100,task);
            TaskQueue.getInstance().enqueue(request);
            showSmallLoading(true);
        }
    }

    private void initViews(){
        registerButton=(TextView) findViewById(R.id.activity_start_register);
        registerButton.setOnClickListener(new OpenRegisterListener(this));
        loginButton=(TextView) findViewById(R.id.activity_start_login);
        loginButton.setOnClickListener(new OpenLoginListener(this));
    }

    @Override
    public void onSuccess(Response2 response) {
            showSmallLoading(false);
            String json = response.getPayload().toString();
            runOnUiThread(new LoginResultRunnable2(this,json));
    }

    @Override
    public void onFailure(Response2 response) {
        // On any failure the buttons are shown so the user can sign in by hand, then the shared
        // error handling runs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                registerButton.setVisibility(View.VISIBLE);
                loginButton.setVisibility(View.VISIBLE);
            }
        });
        runOnUiThread(new ApiEventRunnable(this, response));
    }
}
