/*
 * Closes the process-and-disclaimer activity when the view it is attached to is clicked.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener{

	final ActivityProcessAndDisclaimerActivity activity;

	BackClickListener(ActivityProcessAndDisclaimerActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}

}
