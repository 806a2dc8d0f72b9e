/*
 * Shows the confirmation after a successful forum signup, filled from the "data" and "fe" extras
 * and the "type" text sent by BBSApplyActivity. Both extras are required; if either is missing it
 * shows a toast and finishes. Its network callbacks are empty, and the user leaves through the
 * back image or back(View).
 */
package dorledex.com.channel.control.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import dorledex.com.channel.entity.ApplyResult;
import dorledex.com.channel.entity.ForumEntity;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.sddc.R;

/**
 * @功能: 报名成功界面
 */
public class BBSApplySuccessActivity extends LoadingBaseActivity implements View.OnClickListener,ResultCallback{

	private ForumEntity forum;
	private ApplyResult.Data applyData;
	private String type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bbs_apply_success);
		applyData = (ApplyResult.Data) getIntent().getSerializableExtra("data");
		forum = (ForumEntity) getIntent().getSerializableExtra("fe");
		// finish only schedules closing, so initDialogs stays in the else branch and null extras
		// are never read.
		if(applyData==null||forum==null){
			Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
			finish();
		}else{
			// Null when the intent has no "type" extra.
			type = getIntent().getStringExtra("type");
			initDialogs();
		}
	}
	
	/**
	 * 填写报名信息
	 */
	private void initDialogs() {
		//填写数据
		((TextView)(findViewById(R.id.apply_num))).setText(applyData.peopleQty+"");
		((ImageView)(findViewById(R.id.back))).setOnClickListener(this);
		((TextView)(findViewById(R.id.text_bbs_apply_address))).setText(forum.getActivityAddress());
		((TextView)(findViewById(R.id.apply_name))).setText(applyData.realName);
		((TextView)(findViewById(R.id.text_industry))).setText(type);
		((TextView)(findViewById(R.id.text_brand))).setText(applyData.brandName);
		//设置跳转按钮
		findViewById(R.id.abi_submit_jump).setOnClickListener(new ApplySuccessClickListener(this));
	}

	/**
	 * Both callbacks are left empty.
	 */
	@Override
	public void onSuccess(Response2 response) {
	}

	@Override
	public void onFailure(Response2 msg) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}

	public void back(View v){
		finish();
	}
	
	public void goToMyActivity(View v){
	}
}
