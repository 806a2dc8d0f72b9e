/*
 * Settings screen whose rows are all handled in onClick, except the exit row. The back row closes
 * the screen, and the cache row flushes the image loader's file cache and deletes the cache
 * directory. Four rows open ToolsChildActivity with different int "key" extras, and two rows only
 * show a toast. The exit row has its own MySettingClickListener. onSuccess hides the loading
 * indicator and posts MySettingRunnable to the UI thread, but this class queues no request itself.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.sddc.R;

public class MySettingActivity extends LoadingBaseActivity implements View.OnClickListener, ResultCallback {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);

        findViewById(R.id.main_back).setOnClickListener(this);
        findViewById(R.id.activity_my_setting_clean_catch).setOnClickListener(this);
        findViewById(R.id.activity_my_setting_use_help).setOnClickListener(this);
        findViewById(R.id.activity_my_setting_user_tickling).setOnClickListener(this);
        findViewById(R.id.activity_my_setting_state).setOnClickListener(this);
        findViewById(R.id.activity_my_setting_about).setOnClickListener(this);
        findViewById(R.id.activity_my_setting_join_us).setOnClickListener(this);
        findViewById(R.id.activity_my_setting_join_sdd).setOnClickListener(this);
        findViewById(R.id.activity_my_setting_like).setOnClickListener(this);
        // This row gets a separate listener, so onClick below has no case for it.
        findViewById(R.id.activity_my_setting_exit).setOnClickListener(new MySettingClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(final Response2 response) {
        response.getPayload().toString();
        showSmallLoading(false);
        // MySettingRunnable receives only the activity and none of the response data.
        runOnUiThread(new MySettingRunnable(this));
    }

    @Override
    public void onFailure(Response2 response) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_back:
                finish();
                break;
            case R.id.activity_my_setting_clean_catch:
                SddCApplication.getImageLoader().flushFileCache();
                getCacheDir().delete();
                Toast.makeText(this, "清理成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.activity_my_setting_use_help:
                // All four of these rows open the same ToolsChildActivity. The only difference
                // here is the int passed under "key": 340, 339, 337 or 338.
                Intent intent = new Intent(this, ToolsChildActivity.class);
                intent.putExtra("key", 340);
                startActivity(intent);
                break;
            case R.id.activity_my_setting_user_tickling:
                // intent is declared in the first case and reused in later cases, because all
                // cases of a switch share one scope.
                intent = new Intent(this, ToolsChildActivity.class);
                intent.putExtra("key", 339);
                startActivity(intent);
                break;
            case R.id.activity_my_setting_state:
                intent = new Intent(this, ToolsChildActivity.class);
                intent.putExtra("key", 337);
                startActivity(intent);
                break;
            case R.id.activity_my_setting_about:
                intent = new Intent(this, ToolsChildActivity.class);
                intent.putExtra("key", 338);
                startActivity(intent);
                break;
            case R.id.activity_my_setting_join_us:
                Toast.makeText(this, "加入我们", Toast.LENGTH_SHORT).show();
                break;
            case R.id.activity_my_setting_join_sdd:
                Toast.makeText(this, "加盟商多多", Toast.LENGTH_SHORT).show();
                break;

        }
    }
}
