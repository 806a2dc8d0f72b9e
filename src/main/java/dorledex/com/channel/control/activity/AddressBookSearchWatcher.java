package dorledex.com.channel.control.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Search box of the contacts: shows the contacts matching the text, or the whole book when empty.
 */
class AddressBookSearchWatcher implements TextWatcher {
	final AddressBookActivity activity;

	AddressBookSearchWatcher(AddressBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// An empty box restores the full book list object itself, not a filtered copy.
		if (s.length() == 0) {
			activity.shownList = activity.bookList;
		} else {
			activity.shownList = activity.bookFilter.filter(s);
		}
		// A new adapter is built on every change instead of updating the old one.
		activity.listView.setAdapter(activity.new ContactAdapter(activity.shownList));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
