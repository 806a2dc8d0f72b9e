/*
 * Shows the province list from the regions CityInfoManager already holds. It then focuses the
 * list, hides the small loading indicator, and gives the buffercc_mains ScrollView a zero-distance
 * smooth scroll.
 */
package dorledex.com.channel.control.activity;

import android.widget.ScrollView;

import dorledex.com.channel.adapter.CenterListItemAdapter;
import dorledex.com.channel.catalog.CityInfoManager;
import dorledex.com.sddc.R;

class ProvinceListUpdater implements Runnable {
	final CityChose activity;

	ProvinceListUpdater(CityChose activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		CenterListItemAdapter adapter = new CenterListItemAdapter(
				CityInfoManager.getInstance().getRegions(),
				activity.getBaseContext());
		activity.provinceList.setAdapter(adapter);
		activity.provinceList.requestFocus();
		adapter.notifyDataSetChanged();
		activity.showSmallLoading(false);
		ScrollView mains =null;
		// The current layout must contain a ScrollView with this id, or the next line throws a
		// NullPointerException.
		mains=(ScrollView) activity.findViewById(R.id.buffercc_mains);
		mains.smoothScrollBy(0, 0);
	}

}
