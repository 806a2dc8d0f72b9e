/*
 * Closes the guide pages when clicked.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class LeadPicCloseListener implements View.OnClickListener {
	final LeadPicActivity.GuidePagerAdapter owner;
	final LeadPicActivity activity;

	LeadPicCloseListener(LeadPicActivity.GuidePagerAdapter owner, LeadPicActivity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The activity that is finished is the one held by the pager adapter, owner.activity.
		owner.activity.finish();
	}
}
