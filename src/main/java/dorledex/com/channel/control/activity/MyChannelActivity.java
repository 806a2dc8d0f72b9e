/*
 * Fetches the user's sub-channels once and lists each one's name and phone number with a call
 * button. onCreate sets up the views, then enqueues a request tagged 10 and shows the loading
 * view. onSuccess hides the loading view and, on the UI thread, parses the reply into channelList
 * and installs a new ChannelAdapter. Failures are handed to ApiEventRunnable on the UI thread.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorledex.com.channel.entity.MyChannelEntity;
import dorledex.com.channel.entity.Response;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.sddc.R;

/*
 * 我的渠道
 */
public class MyChannelActivity extends LoadingBaseActivity implements ResultCallback {
	private ListView listView;
	/**
	 * Backing list for ChannelAdapter, cleared and refilled whenever a reply parses to a non-null
	 * response.
	 */
	private List<MyChannelEntity> channelList = new ArrayList<MyChannelEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_channel);

		initViews();
		loadChannels();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.activity_my_channel_lv);
		findViewById(R.id.main_back).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
		listView.setOnItemClickListener(new MyChannelItemClickListener(this));
	}

	private void loadChannels() {
		Map<String, Object> requestMap = new HashMap<String, Object>();
		// Filters the request to channel type 1.
		requestMap.put("channelType", 1);

		HttpTask httpTask = new HttpTask("https://www.server.example/user_mobile/channelGuest/mySubChannelUser.do", requestMap);
		httpTask.setCallback(this);
		QueuedRequest request = new QueuedRequest(10, httpTask);
		TaskQueue.getInstance().enqueue(request);
		showLoading(true);
	}

	// 解析我的渠道
	final void parseChannels(String message) {
		try {
			TypeToken<Response<List<MyChannelEntity>>> typeToken = new TypeToken<Response<List<MyChannelEntity>>>() {
			};
			Gson gson = new Gson();
			Response<List<MyChannelEntity>> r = gson.fromJson(message, typeToken.getType());
			if (r != null) {
				channelList.clear();
				if (r.data != null) {
					channelList.addAll(r.data);
					// A fresh adapter replaces any earlier one instead of notifying it.
					listView.setAdapter(new ChannelAdapter());
				}
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onSuccess(final Response2 response) {
		showLoading(false);
		final String message = response.getPayload().toString();
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				parseChannels(message);
			}
		}) ; 
		
	}

	@Override
	public void onFailure(Response2 response) {
		runOnUiThread(new ApiEventRunnable(this, response));
	}

	class ChannelAdapter extends BaseAdapter {
		final MyChannelActivity activity = MyChannelActivity.this;
		private ChannelAdapter() {
		}

		@Override
		public int getCount() {
			return channelList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the entity.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(MyChannelActivity.this).inflate(R.layout.item_my_channel, null);
			}
			// Name and phone are joined with an empty string, so a missing value shows as the text
			// "null".
			final MyChannelEntity entity = channelList.get(position);
			((TextView) convertView.findViewById(R.id.item_address_book_name)).setText(entity.getRealName() + "");
			((TextView) convertView.findViewById(R.id.item_address_book_phone)).setText(entity.getPhone() + "");

			// The click listener is set again on every bind, so a recycled row always calls the
			// entry it currently shows.
			convertView.findViewById(R.id.item_address_book_call_phone).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// ACTION_CALL places the call straight away instead of opening the dialer, and
					// Android allows it only with the CALL_PHONE permission.
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + entity.getPhone()));
					startActivity(intent);
				}
			});
			return convertView;
		}

	}
}
