/*
 * Opens a share dialog styled with MyDialog for the activity's shareUrl. The URL is read at click
 * time, so it includes any code appended before the click.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

import dorledex.com.channel.widget.ShareDialogView;
import dorledex.com.sddc.R;

class ShareClickListener implements View.OnClickListener {
	final RecommendedPrizeActivity activity;

	ShareClickListener(RecommendedPrizeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		(new ShareDialogView(activity, R.style.MyDialog, activity.shareUrl))
				.show();
	}

}
