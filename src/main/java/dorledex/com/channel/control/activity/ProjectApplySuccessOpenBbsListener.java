/*
 * Click handler that starts BBSandAActivity from ProjectApplySuccessActivity, building the intent
 * with the base context. The success screen is not finished here.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.view.View;

class ProjectApplySuccessOpenBbsListener implements View.OnClickListener {

	ProjectApplySuccessOpenBbsListener(final ProjectApplySuccessActivity act)
	{
		this.activity = act;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getBaseContext(),BBSandAActivity.class);
		activity.startActivity(intent);
	}

	final ProjectApplySuccessActivity activity;
}
