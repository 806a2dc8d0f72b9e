/*
 * Shows a sign-up confirmation built from the string extras that ProjectApplyActivity puts in its
 * intent: title, time, address, num, name, type and brand. onCreate checks only the title. If the
 * title is missing or empty, the page toasts and finishes; otherwise bindResultViews fills the
 * text views and wires the buttons. The back view and the back method both finish the page, and
 * network failures go to ProjectApplyNetworkErrorTask on the UI thread.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.sddc.R;

/**
 * 报名成功页面带返回
 */
public class ProjectApplySuccessActivity extends LoadingBaseActivity implements View.OnClickListener, ResultCallback {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_apply_success);
        Intent intent = getIntent();
        // Only the title decides whether the page is shown; the other extras are not checked.
        if (TextUtils.isEmpty(intent.getStringExtra("title"))) {
            Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            bindResultViews(intent);
        }
    }

    private void bindResultViews(Intent intent) {
        ((TextView) findViewById(R.id.text_project_title)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.text_project_time)).setText(intent.getStringExtra("time"));
        ((TextView) findViewById(R.id.text_project_address)).setText(intent.getStringExtra("address"));
        ((TextView) findViewById(R.id.text_project_num)).setText(intent.getStringExtra("num"));
        ((TextView) findViewById(R.id.text_project_name)).setText(intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.text_project_type)).setText(intent.getStringExtra("type"));
        ((TextView) findViewById(R.id.text_project_brand)).setText(intent.getStringExtra("brand"));

        // The jump button is handled by ProjectApplySuccessOpenBbsListener, and the back view by
        // onClick below.
        findViewById(R.id.abi_submit_jump).setOnClickListener(new ProjectApplySuccessOpenBbsListener(this));
        findViewById(R.id.back).setOnClickListener(this);

        ((TextView) findViewById(R.id.text_project_title)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.text_project_time)).setText(intent.getStringExtra("time"));
        ((TextView) findViewById(R.id.text_project_address)).setText(intent.getStringExtra("address"));
        ((TextView) findViewById(R.id.text_project_num)).setText(intent.getStringExtra("num"));
        ((TextView) findViewById(R.id.text_project_name)).setText(intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.text_project_type)).setText(intent.getStringExtra("type"));
        ((TextView) findViewById(R.id.text_project_brand)).setText(intent.getStringExtra("brand"));
    }

    @Override
    public void onClick(View v) {
        // Only the back view is handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    public void back(View view) {

        finish();
    }

    public void goToMyActivity(View view) {

    }

    @Override
    public void onSuccess(Response2 response) {

    }

    @Override
    public void onFailure(Response2 response) {
        runOnUiThread(new ProjectApplyNetworkErrorTask(this,response));
    }
}
