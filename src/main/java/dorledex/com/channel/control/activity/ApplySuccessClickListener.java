/*
 * On click, starts BBSandAActivity and then MyBBSandAActivity. Under standard launch modes the
 * second one opens on top, so pressing back returns to the first.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.view.View;

class ApplySuccessClickListener implements View.OnClickListener {
	final BBSApplySuccessActivity activity;
	ApplySuccessClickListener(BBSApplySuccessActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getBaseContext(), BBSandAActivity.class);
		activity.startActivity(intent);
		Intent myListIntent = new Intent(activity.getBaseContext(), MyBBSandAActivity.class);
		activity.startActivity(myListIntent);
	}
}
