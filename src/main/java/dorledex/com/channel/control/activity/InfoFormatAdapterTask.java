/*
 * Fills InfoFormatShow's list with a BuildingAdapter over the given buildings and makes each row
 * open that building's floors.
 */
package dorledex.com.channel.control.activity;

import java.util.List;

class InfoFormatAdapterTask implements Runnable {
	final InfoFormatShow show;
	final List list;

	InfoFormatAdapterTask(InfoFormatShow show, List list) {
		this.show = show;
		this.list = list;
	}

	@Override
	public void run() {
		InfoFormatShow.BuildingAdapter adapter = show.new BuildingAdapter(list);
		// The item listener gets this task, so it reads rows from the same list the adapter shows.
		show.listView.setOnItemClickListener(new HouseBuildingItemClickListener(this));
		show.listView.setAdapter(adapter);
	}
}
