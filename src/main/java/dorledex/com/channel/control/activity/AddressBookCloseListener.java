/*
 * Click handler that closes the AddressBookActivity it was built with by calling finish on it.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class AddressBookCloseListener implements View.OnClickListener {
	
	AddressBookCloseListener(final AddressBookActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

	final AddressBookActivity activity;
}
