/*
 * Adapts a list of activity summaries for a list view; the constructor keeps the caller's list
 * when one is given, so the count and the items follow that same list.
 */
package dorledex.com.channel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import dorledex.com.channel.entity.ActivitySimpleEntity;

public class ActivityListAdapter extends BaseAdapter {
	private List<ActivitySimpleEntity> activities = new ArrayList<ActivitySimpleEntity>();
	private Context context;
	public ActivityListAdapter(Context context,List<ActivitySimpleEntity> activities) {
		// A null list leaves the empty default in place, so getCount returns 0 instead of failing.
		if(activities!=null){
		this.activities = activities;
		}
		this.context = context;
	}
	@Override
	public int getCount() {
		return activities.size();
	}
	@Override
	public Object getItem(int position) {
		return activities.get(position);
	}
	@Override
	public long getItemId(int position) {
				return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}
}
