/*
 * Shows the device's contacts in a list, each with a name and one phone number, and holds a filter
 * for searching by name or number. onCreate first wires the views and reads the projectId extra.
 * It then reads the contacts provider once, filling bookList before the adapter is set on the
 * list. BookFilter and the default ContactAdapter both hold that same bookList object, so entries
 * added to it are seen by both; an adapter renders whatever list it was given.
 */
package dorledex.com.channel.control.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import dorledex.com.channel.entity.BookEntity;
import dorledex.com.sddc.R;

public class AddressBookActivity extends LoadingBaseActivity {

	private EditText searchEdit;

	ListView listView;
	/**
	 * Taken from the "projectId" extra; it is -1 when the extra is absent.
	 */
	long projectId;

	List<BookEntity> bookList = new ArrayList<BookEntity>();
	// the contacts the list shows: the whole book, or the search result
	List<BookEntity> shownList = bookList;
	BookFilter bookFilter = new BookFilter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_book);
		initDialogs();
		initPresenter();
	}

	private void initDialogs() {
		Intent intent = getIntent();
		projectId  = intent.getLongExtra("projectId", -1);
		listView = (ListView) findViewById(R.id.activity_address_book_lv);
		findViewById(R.id.main_back).setOnClickListener(new AddressBookCloseListener(this));
		listView.setOnItemClickListener(new AddressBookItemClickListener(this));
		searchEdit = (EditText) findViewById(R.id.activity_address_book_secrch);
		searchEdit.addTextChangedListener(new AddressBookSearchWatcher(this));
	}

    private void initPresenter(){
		ContentResolver cr = getContentResolver();
		// Each row is one contact; for every contact with a display-name column, a second query
		// fetches its phone rows by contact id.
		Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI,
				null, null, null, null);

		while(cursor.moveToNext()){
			int nameid = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
			if(nameid != -1){
				String name = cursor.getString(nameid);
				String contactsId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
				// all phone numbers of this contact
				Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
						ContactsContract.CommonDataKinds.Phone.CONTACT_ID+ "=" + contactsId, null, null);
				// only the last number is kept
				String phoneNumber = "";
				while(phones.moveToNext()){
					phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
				}
				phones.close();
				// A contact with no phone rows keeps the empty string and is left out of the list.
				if(null != phoneNumber && !"".equals(phoneNumber)){
					BookEntity book = new BookEntity();
					book.setName(name);
					book.setPhoneNum(phoneNumber);
					bookList.add(book);
				}
			}
		}
		cursor.close();
		// The adapter is set only after the loop, so the list shows every loaded contact at once.
		listView.setAdapter(new ContactAdapter());
	}

	/**
	 * Both filters scan the whole book, not a previous result, and match the text anywhere in the
	 * field, not just at its start.
	 */
	public class BookFilter {
		private List<BookEntity> contacts = bookList;

		// 过滤
		public List<BookEntity> filter(CharSequence prefix) {
			// An input made only of digits, such as "138", searches phone numbers; anything else,
			// including "13a" or the empty string, searches names. An empty prefix is contained in
			// every name, so it returns all contacts.
			if (prefix.toString().matches("[0-9]+")) {
				return filterByPhone(prefix);
			} else {
				return filterByName(prefix);
			}
		}

		public List<BookEntity> filterByName(CharSequence prefix) {
			List<BookEntity> results = new ArrayList<BookEntity>();
			for (BookEntity bk : contacts) {
				System.out.println(bk.getName() + "j");
				if (bk.getName().contains(prefix)) {

					System.out.println(bk.getName() + "k");
					results.add(bk);

				}
			}
			return results;
		}

		public List<BookEntity> filterByPhone(CharSequence prefix) {
			List<BookEntity> results = new ArrayList<BookEntity>();
			for (BookEntity bk : contacts) {
				if (bk.getPhoneNum().contains(prefix)) {
					results.add(bk);
				}
			}
			return results;
		}
	}

	class ContactAdapter extends BaseAdapter {
		/**
		 * The list this adapter shows; the no-argument constructor uses the full book.
		 */
		private List<BookEntity> books;

		public ContactAdapter() {
			this.books = bookList;
		}

		public ContactAdapter(List<BookEntity> books) {
			super();
			this.books = books;
		}

		@Override
		public int getCount() {
			return books.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the contact entity.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int index, View view, ViewGroup parent) {
			// A recycled row is reused as is and only a missing one is inflated; both text views
			// are rewritten each time, so no earlier contact's text remains.
			if(view == null){
				view = LayoutInflater.from(AddressBookActivity.this) .inflate(R.layout.item_address_book, null);
			}
			BookEntity bookEntity = books.get(index);
			TextView name = (TextView) view.findViewById(R.id.item_address_book_name);
			// Concatenating with "" turns the value into text, so a null name shows as the word
			// "null".
			name.setText("" + bookEntity.getName());
			TextView phone = (TextView) view.findViewById(R.id.item_address_book_phone);
			phone.setText(""+bookEntity.getPhoneNum());
			return view;
		}
	}
}
