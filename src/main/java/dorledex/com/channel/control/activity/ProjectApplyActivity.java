/*
 * Lets a signed-in user sign up for the event passed in as the "ae" extra. The page shows the
 * event details and a bottom dialog for choosing categories, and it checks the form before queuing
 * a sign-up request. A second request sends a verification code to the entered phone. Both
 * requests go through TaskQueue with this activity as the callback, tagged 10012 for the code and
 * 10013 for sign-up. Replies reach the UI thread through onSuccess or onFailure, and the two
 * public handle methods turn a JSON body into toasts or into opening ProjectApplySuccessActivity
 * with the collected form values.
 */
package dorledex.com.channel.control.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import dorledex.com.channel.entity.ActivityEntity;
import dorledex.com.channel.entity.DoubleListUseEntity;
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

/**
 * 活动报名
 */
public class ProjectApplyActivity extends LoadingBaseActivity implements View.OnClickListener,ResultCallback{

    /**
     * Tag for the verification-code request. The sign-up request uses requestCode + 1, so the code
     * request is queued as 10012 and sign-up as 10013.
     */
    private final int requestCode = 10012;

    //活动详情
    private ActivityEntity activityEntity;

    //优惠分类一
    DoubleListUseEntity preferentialCategory1;
    //优惠分类二
    DoubleListUseEntity preferentialCategory2;

    /**
     * Read by apply and handleApplyResult. A null value is still put into the request map and the
     * intent, since HashMap accepts null values.
     */
    String brandName;

    /**
     * Display text of the chosen categories. apply rebuilds it on each submit by joining category
     * one's and category two's content with no separator: "A" and "B" give "AB". It goes to the
     * success page as the "type" extra and stays "" when neither category is set.
     */
    private String preferentialTypes="";
    //分类选择框
    Dialog typeDialog;

    /**
     * Name and head count are kept in fields because handleApplyResult forwards them to the
     * success page after the reply arrives.
     */
    String applicantName;
    String peopleNum;
    /**
     * Overwritten by both getVerificationCode and apply; each reads the phone field afresh.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_apply);
        initViews();
        initTypeDialog();
    }

    /**
     * On a missing "ae" extra the activity finishes, but onCreate still goes on to initTypeDialog,
     * so that method must not depend on activityEntity.
     */
    private void initViews() {
        //初始化Activity
        activityEntity = (ActivityEntity) getIntent().getSerializableExtra("ae");
        if (activityEntity==null){
            Toast.makeText(this,"参数不正确",Toast.LENGTH_SHORT).show();
            finish();
        }else {
            TextView planOpentime = (TextView) findViewById(R.id.text_project_stoptime);
            planOpentime.setText(CommonUtil.formatTime(activityEntity.getActivityTime()));

            ((TextView) findViewById(R.id.project_title)).setText(activityEntity.getTitle());
            ((TextView)findViewById(R.id.text_pro_app_people_num)).setText(activityEntity.getSignupAmount()+"人");
            ((TextView)findViewById(R.id.text_project_name)).setText(activityEntity.getTitle());
            ((TextView)findViewById(R.id.text_project_time)).setText(CommonUtil.formatTime(activityEntity.getActivityTime()));
            ((TextView)findViewById(R.id.text_project_address)).setText(activityEntity.getActivityAddress());


            // Only these two views get listeners here. apply, getVerificationCode and back each
            // take a View, the shape of a click handler.
            findViewById(R.id.pro_apply_typechose).setOnClickListener(this);
            findViewById(R.id.back).setOnClickListener(this);
        }



    }
    private void initTypeDialog() {
        // The dialog is built with the item_bbs_activity layout, but setContentView below replaces
        // its content with the category list.
        typeDialog = new LoadingDialog(this, R.layout.item_bbs_activity, R.style.type_dialog);
        // Two-level list over HouseTypeFilter's house types. Selections are reported to a
        // ProjectApplyTypeSelectListener that holds this activity.
        DoubleListLinearLayout doubleListLinearLayout = new DoubleListLinearLayout(this, HouseTypeFilter.getInstance().getHouseTypes(), new ProjectApplyTypeSelectListener(this),
                R.layout.item_selectelemnt3, R.id.item_selectelement_des);

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.addView(doubleListLinearLayout);
        typeDialog.setContentView(linearLayout);
        // Full width, half the display height, pinned to the bottom: on a display 1920 pixels tall
        // the dialog is 960 pixels tall.
        int height = typeDialog.getWindow().getWindowManager().getDefaultDisplay().getHeight();
        typeDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height / 2);
        WindowManager.LayoutParams window = typeDialog.getWindow().getAttributes();
        window.gravity = Gravity.BOTTOM;
        typeDialog.getWindow().setAttributes(window);
    }

    /**
     * Checks name, head count, phone and code in that order. For the first empty one it shows a
     * toast and stops. Login is checked only after all four are filled, and a logged-out user gets
     * a toast and no request.
     */
    public void apply(View view) {
        //发送报名请求
        applicantName = ((EditText)findViewById(R.id.pro_apply_name)).getText().toString().trim();
        if (TextUtils.isEmpty(applicantName)){
            //不可为空
            Toast.makeText(this,"请输入您的真实姓名",Toast.LENGTH_SHORT).show();
            return;
        }else {
            // Only emptiness is checked here. The trimmed text is sent as peopleQty as it stands.
            peopleNum = ((EditText)findViewById(R.id.pro_apply_num)).getText().toString().trim();
            if (TextUtils.isEmpty(peopleNum)){
                Toast.makeText(this,"请输入报名人数",Toast.LENGTH_SHORT).show();
                return;
            }else {
                phone = ((EditText) findViewById(R.id.pro_apply_phonenum)).getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请填写您的手机号", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    String code = ((EditText) findViewById(R.id.pro_apply_verification_code)).getText().toString().trim();
                    if (TextUtils.isEmpty(code)){
                        Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }else {
                        if(SddCApplication.getCurrentUser() == null){
                            Toast.makeText(this,"您还未登陆账号，请先登陆",Toast.LENGTH_SHORT).show();
                        }else{
                            //完成条件，开始请求
                            Map params = new HashMap<String,String>();
                            // Reset before appending, so a resubmit does not repeat the categories
                            // from an earlier attempt.
                            preferentialTypes="";
                            params.put("activityId",activityEntity.getActivityId());
                            params.put("phone",phone);
                            // Each category parameter is sent only when that category is set; an
                            // unset one is left out of the map.
                            if (preferentialCategory1!=null){
                                params.put("preferentialCategoryId1",preferentialCategory1.getId());
                                preferentialTypes+=preferentialCategory1.getContent();
                            }
                            params.put("peopleQty",peopleNum);
                            params.put("realName",applicantName);

                            params.put("code",code);

                            if (preferentialCategory2!=null){
                                params.put("preferentialCategoryId2",preferentialCategory2.getId());
                                preferentialTypes+=preferentialCategory2.getContent();
                            }
                            params.put("brandName",brandName);
                            submitApply(params);
                        }
                    }
                }
            }
        }

    }

    /**
     * Shows the small loading indicator right after queuing; onSuccess and onFailure hide it.
     */
    private void submitApply(Map params){
        // Queued as requestCode + 1 (10013), a different tag from the code request's 10012.
        HttpTask task = new HttpTask("https://www.estate-portal.example/user_mobile/user/activity/signup.do",params);
        task.setCallback(this);
        QueuedRequest queuedRequest = new QueuedRequest(requestCode+1,task);
        TaskQueue.getInstance().enqueue(queuedRequest);
        showSmallLoading(true);
    }

    //获取验证码
    public void getVerificationCode(View view){
        // Only emptiness is checked before sending. apply reads the same field again when it
        // submits.
        phone = ((EditText) findViewById(R.id.pro_apply_phonenum)).getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this,"请填写您的手机号",Toast.LENGTH_SHORT).show();
        }else {
            //发送验证码请求
            Map params = new HashMap<String, Object>();
            params.put("phone",phone);

            HttpTask task = new HttpTask("https://www.estate-portal.example/user_mobile/sms/sendHouseShowingsCode.do",params);
            task.setCallback(this);
            QueuedRequest queuedRequest = new QueuedRequest(requestCode,task);
            TaskQueue.getInstance().enqueue(queuedRequest);
            showSmallLoading(true);
        }
    }


    public void back(View view){
        finish();
    }

    @Override
    public void onSuccess(Response2 response) {
        // Hides the indicator, then hands the response and its payload text to runOnUiThread. That
        // runs the task at once on the UI thread, or posts it there when called from another
        // thread, so toasts and startActivity happen on the UI thread.
        showSmallLoading(false);
        String result = response.getPayload().toString();
        runOnUiThread(new ProjectApplyResultTask(this,response,result));
    }

    @Override
    public void onFailure(Response2 response) {
        // Failures are moved onto the UI thread the same way, through ApiEventRunnable.
        runOnUiThread(new ApiEventRunnable(this, response));
    }

    /**
     * Status 1 opens the success page with the event details and form values, then toasts the
     * server message. Statuses -3 through 0 only toast the message, and any other status does
     * nothing.
     */
    public void handleApplyResult(String result){
        ProjectApplyResult applyResult = new Gson().fromJson(result, ProjectApplyResult.class);
        switch (applyResult.status){
            case -3:
                Toast.makeText(this, applyResult.message, Toast.LENGTH_SHORT).show();
                break;
            case -2:
                Toast.makeText(this, applyResult.message, Toast.LENGTH_SHORT).show();
                break;
            case -1:
                Toast.makeText(this, applyResult.message, Toast.LENGTH_SHORT).show();
                break;
            case 0:
                Toast.makeText(this, applyResult.message, Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Intent intent = new Intent(this,ProjectApplySuccessActivity.class);
                intent.putExtra("title",activityEntity.getTitle());
                // The success page gets the time formatted with formatResultTime, not the
                // formatTime used on this page.
                intent.putExtra("time", CommonUtil.formatResultTime(activityEntity.getActivityTime()));
                intent.putExtra("address",activityEntity.getActivityAddress());
                intent.putExtra("name",applicantName);
                intent.putExtra("num",peopleNum);
                // Empty when no category was chosen, since apply resets it to "" before appending.
                intent.putExtra("type",preferentialTypes);
                intent.putExtra("brand",brandName);
                startActivity(intent);
                Toast.makeText(this, applyResult.message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Works like handleApplyResult, except that status -2 shows a fixed login prompt instead of
     * the server text. Statuses -3, -1, 0 and 1 toast the server message, and any other status
     * does nothing.
     */
    public void handleCodeResult(String body){
        VerificationCode codeResult = new Gson().fromJson(body, VerificationCode.class);
        try {
            JSONObject jo = new JSONObject(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        switch (codeResult.status){
            case -3:
                Toast.makeText(this,codeResult.message,Toast.LENGTH_SHORT).show();
                break;
            case -2:
                Toast.makeText(this,"请先登陆",Toast.LENGTH_SHORT).show();
                break;
            case -1:
                Toast.makeText(this,codeResult.message,Toast.LENGTH_SHORT).show();
                break;
            case 0:
                Toast.makeText(this,codeResult.message,Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(this,codeResult.message,Toast.LENGTH_SHORT).show();
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.pro_apply_typechose:
                // Shows the category dialog that onCreate built once through initTypeDialog.
                typeDialog.show();
        }
    }
}
