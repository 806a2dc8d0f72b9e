/*
 * Click handler that stops anonymous users. With no current user it hides the soft keyboard, shows
 * a login-needed toast and opens LoginActivity, and when a user is present it does nothing.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import dorledex.com.channel.control.SddCApplication;

class QAInfoLoginGateListener implements View.OnClickListener {

	QAInfoLoginGateListener(final QAInfoActivity act)
	{
		this.activity = act;
	}
	
	@Override
	public void onClick(View v) {
		if(SddCApplication.getCurrentUser() == null) {
			// hide the soft keyboard
			try{
				InputMethodManager imm=(InputMethodManager)activity.getSystemService(activity.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),  InputMethodManager.HIDE_NOT_ALWAYS);
			}catch(Exception e) {
				
			}
			Toast.makeText(activity.getBaseContext(), "还没有登录，请登录后再尝试",Toast.LENGTH_SHORT).show();
			Intent loginintent = new Intent(activity.getBaseContext(),LoginActivity.class);
			activity.startActivity(loginintent);
			
		}
		
	}

	final QAInfoActivity activity;
}
