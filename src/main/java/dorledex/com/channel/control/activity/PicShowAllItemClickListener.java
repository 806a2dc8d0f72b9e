/*
 * Maps a tap in the current category's picture grid to an index across all categories.
 */
package dorledex.com.channel.control.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PicShowAllItemClickListener implements AdapterView.OnItemClickListener {

	PicShowAllItemClickListener(final PicShowAllActivity act)
	{
		this.activity = act;
	}
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Sums the counts of the categories before the selected one, which is treated as 1-based.
		// With counts {3,5,2} and category 3 the sum is 8, so position 1 gives index 9.
		int sum = 0;
		for(int i=0;i<activity.selectedCategory-1;i++){
			sum += activity.categoryCounts[i];
		}
		// The screen was started for a result, so the index is returned instead of opening a
		// viewer.
		if (activity.getCallingActivity() != null) {
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("index", sum + position));
			activity.finish();
			return;
		}
		Intent intent=new Intent(activity,PicShowNewActivity.class);
		intent.putExtra("json", activity.responseBody);
		intent.putExtra("houseentity", activity.houseEntity);
		intent.putExtra("mode", 2);
		intent.putExtra("index", sum + position);
		activity.startActivity(intent);
	
	}

	final PicShowAllActivity activity;
}
