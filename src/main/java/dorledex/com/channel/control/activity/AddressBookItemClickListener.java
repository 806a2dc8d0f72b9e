/*
 * Handles a tap on an address-book row. It opens the client-adding screen with the current project
 * id and the tapped entry, then finishes the address book so that back does not return to it.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class AddressBookItemClickListener implements AdapterView.OnItemClickListener {
	final AddressBookActivity activity;

	AddressBookItemClickListener(AddressBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, AddRentClientActivity.class);
		intent.putExtra("projectId", activity.projectId);
		// The tapped row must index shownList, so the adapter has to show this same list.
		intent.putExtra("book", (Serializable) activity.shownList.get(position));
		activity.startActivity(intent);
		activity.finish();
	}

}
