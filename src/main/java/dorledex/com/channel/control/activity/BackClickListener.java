package dorledex.com.channel.control.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener{

	final ActivityProcessAndDisclaimerActivity activity;

	BackClickListener(ActivityProcessAndDisclaimerActivity activit){
		this.activity=activit;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}

}
