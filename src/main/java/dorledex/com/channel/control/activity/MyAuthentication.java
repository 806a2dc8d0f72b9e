/*
 * Shows the current user's verification status on a tappable label and passes taps on it to
 * MyAuthenticationStartListener; the back button closes the screen.
 */
package dorledex.com.channel.control.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import dorledex.com.channel.control.SddCApplication;
import dorledex.com.sddc.R;

/*
 * 我要认证
 */
public class MyAuthentication extends LoadingBaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_authentication);
		
		initViews() ; 
	} 
	
	private void initViews() {
		findViewById(R.id.main_back).setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				finish(); 
			}
		});
		
		findViewById(R.id.activity_my_authen_status_tv).setOnClickListener(new MyAuthenticationStartListener(this)) ; 
		
		// Status codes -1, 0, 1 and 2 map to failed, not verified, verified and pending review.
		// Any other value keeps the layout's default text. The current user is read with no null
		// check.
		switch (SddCApplication.getCurrentUser().getChannelRentValidateStatus()) {
			case -1:
				((TextView) findViewById(R.id.activity_my_authen_status_tv)).setText("审核失败");
				break;
			case 0:
				((TextView) findViewById(R.id.activity_my_authen_status_tv)).setText("未认证");
				break;
			case 1:
				((TextView) findViewById(R.id.activity_my_authen_status_tv)).setText("已认证");
				break;
			case 2:
				((TextView) findViewById(R.id.activity_my_authen_status_tv)).setText("待审核");
				break;
		}
	}

	@Override
	public void onClick(View v) {
		 
		
	}

}
