/*
 * On click, opens the call dialog for the phone number of the guest in the activity's loaded
 * detail.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

import dorledex.com.channel.util.CommonUtil;

class CallDialogClickListener implements View.OnClickListener {
	final CustomerDetailActivity activity;
	
	CallDialogClickListener(CustomerDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// The activity's detail and its guest must already be set, or this chain throws a
		// NullPointerException.
		CommonUtil.showCallDialog(activity.detail.getGuest().getPhone(), "",
				activity);
	}
}
