/*
 * Handles a click on a guest row in the customer detail adapter. A guest with status below 5 gets
 * a showing applied through the activity. A guest with status 5 or more opens
 * CustomerCommentActivity with the guest under "key".
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.view.View;

import dorledex.com.channel.entity.GuestEntity;

class GuestClickListener implements View.OnClickListener {
	final CustomerDetailActivity.CustomerAdapter adapter;
	final int position;
	final GuestEntity guest;
	
	GuestClickListener(CustomerDetailActivity.CustomerAdapter adapter ,
			int position, GuestEntity guest) {
		this.adapter = adapter;
		this.position = position;
		this.guest = guest;
	}
	
	@Override
	public void onClick(View v) {
		// This is set before either branch, so the activity always holds the tapped row's index.
		adapter.activity.position = position;
		if (guest.getStatus() < 5) {
			adapter.activity.applyShowing(guest);
		} else {
			Intent intent = new Intent(adapter.activity,
					CustomerCommentActivity.class);
			intent.putExtra("key", this.guest);
			adapter.activity.startActivity(intent);
		}
	}
}
