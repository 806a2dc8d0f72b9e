/*
 * Lists news items passed in as a JSON array string under the "json" extra. The array is parsed
 * with Gson into DynamicEntity objects at start and handed to DynamicAdapter. For each row, the
 * adapter sets the title, the formatted time and the description, and attaches a
 * DynamicEntityClickListener for that row's entity.
 */
package dorledex.com.channel.control.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.DynamicEntity;
import dorledex.com.channel.util.CommonUtil;
import dorledex.com.sddc.R;

/**
 * 以列表展示传入的资讯动态
 * */
public class InfoDynamicShow extends LoadingBaseActivity {

	private ListView listView;

	private String json;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info_dynamic_show);

		initViews();
	}

	private void initViews() {
		findViewById(R.id.main_back).setOnClickListener(
				new InfoDynamicShowCloseListener(this));

		json = this.getIntent().getStringExtra("json");

		listView = (ListView) findViewById(R.id.activity_info_dynamic_show_lv);

		TypeToken<List<DynamicEntity>> typeToken = new DynamicEntityListTypeToken(
				this);
		Gson gson = new Gson();
		// The extra must hold a JSON array: Gson returns null for a null string, and the adapter
		// needs a non-null list.
		List<DynamicEntity> list = gson.fromJson(json,
				typeToken.getType());

		listView.setAdapter(new DynamicAdapter(list));
	}

	class DynamicAdapter extends BaseAdapter {

		final InfoDynamicShow activity = InfoDynamicShow.this;
		private List<DynamicEntity> entities;

		public DynamicAdapter(List<DynamicEntity> entities) {
			this.entities = entities;
		}

		@Override
		public int getCount() {
			return entities.size();
		}

		@Override
		public Object getItem(int position) {

			// Returns the position rather than the entity, so callers get the row index.
			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are reused: a view is inflated only when none is given, and every field and the
			// click listener are set again on each call, so nothing from a recycled row stays.
			if (convertView == null) {
				convertView = LayoutInflater.from(InfoDynamicShow.this).inflate(
						R.layout.item_info_dynamic, null);
			}
			DynamicEntity entity = entities.get(position);
			((TextView) convertView.findViewById(R.id.item_dynamic_title))
					.setText(entity.getTitle());

			((TextView) convertView.findViewById(R.id.item_dynamic_time))
					.setText("星云    "
							+ CommonUtil.formatDateTime(entity
									.getAddTime()));
			((TextView) convertView.findViewById(R.id.item_dynamic_content))
					.setText(entity.getDescription());

			// Each bind creates a new listener that holds the adapter and this row's entity.
			convertView.setOnClickListener(new DynamicEntityClickListener(this, entity));
			return convertView;
		}
	}

}
