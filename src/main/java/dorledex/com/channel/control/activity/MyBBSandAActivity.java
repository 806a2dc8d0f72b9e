/*
 * Requests a list of activity entries once, when the screen is created, and shows them as
 * single-line rows. The reply is tagged 88, and item taps go to MyBBSandAItemClickListener.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorledex.com.channel.entity.ActivitySimpleEntity;
import dorledex.com.channel.entity.Response;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.sddc.R;

public class MyBBSandAActivity extends LoadingBaseActivity implements ResultCallback {
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mybbs);
	
		listView = (ListView) findViewById(R.id.amb_list);
		
		// 加载服务器数据
		Map<String, Object> map = new HashMap<String, Object>();
		// Unlike the flat maps used elsewhere, the filter is nested under the "params" key, with
		// type 1.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", 1);
		map.put("params", params);
		HttpTask httpTask = new HttpTask("https://www.server.example/user_mobile/userReserve/bigList.do", map);
		httpTask.setCallback(this);
		// Tag 88 is the only case onSuccess handles.
		QueuedRequest request = new QueuedRequest(88, httpTask);
		TaskQueue.getInstance().enqueue(request);
		
		findViewById(R.id.main_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish() ; 
			}
		}) ; 
	}

	@Override
	public void onSuccess(final Response2 response) {
		switch (response.getTag()) {
		case 88:
				// Parsing runs in the callback itself; only setting the adapter is posted to the
				// UI thread.
				TypeToken<Response<List<ActivitySimpleEntity>>> typeToken = new TypeToken<Response<List<ActivitySimpleEntity>>>() {};
				Gson gson = new Gson();
				Response<List<ActivitySimpleEntity>> r = gson.fromJson(response.getPayload().toString(), typeToken
						.getType());
				final List<ActivitySimpleEntity> activities = r.data; 
				
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// ArrayAdapter with simple_list_item_1 shows each entity's toString() as
						// its row text.
						listView.setAdapter(new ArrayAdapter<ActivitySimpleEntity>(MyBBSandAActivity.this,
								android.R.layout.simple_list_item_1, activities));
						
					}
				}) ; 
				
				listView.setOnItemClickListener(new MyBBSandAItemClickListener(MyBBSandAActivity.this));
			break;
		}

	}

	/**
	 * Failures are ignored: no message appears and the list stays empty.
	 */
	@Override
	public void onFailure(Response2 response) {
	}
}
