/*
 * Fills HouseFloorActivity once its floors list is loaded. The first floor supplies the header
 * texts and the zoomable image. A tappable row is then added for each floor, tagged with its
 * HouseFloors so HouseFloorTagClickListener can hand it to showFloor.
 */
package dorledex.com.channel.control.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.entity.HouseFloors;
import dorledex.com.channel.widget.photoview.PhotoViewAttacher;
import dorledex.com.sddc.R;

class HouseFloorPopulateTask implements Runnable {
	final HouseFloorActivity activity;

	HouseFloorPopulateTask(HouseFloorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// With an empty floors list nothing at all is filled in, because get(0) would throw on an
		// empty list.
		if(activity.floors.size()>0) {
			((TextView) activity.findViewById(R.id.af_floorname)).setText(activity.buildingName + activity.floors.get(0).getFloorName());
			((TextView) activity.findViewById(R.id.af_area)).setText("面积：" + activity.floors.get(0).getFloorArea() + "㎡");
			((TextView) activity.findViewById(R.id.af_forum)).setText(activity.floors.get(0).getFormatName());
			((TextView) activity.findViewById(R.id.af_brandname)).setText(activity.floors.get(0).getBrandName());
			activity.floorImageView.loadImage(SddCApplication.getImageLoader(), activity.floors.get(0).getFloorImage());

			// The PhotoViewAttacher is created after the image load is started, and it wraps the
			// same floorImageView so the floor plan can be zoomed.
			activity.attacher = new PhotoViewAttacher(activity.floorImageView);
			LinearLayout layout = (LinearLayout) activity.findViewById(R.id.af_floorlist);
			for (int i = 0; i < activity.floors.size(); i++) {
				TextView view = (TextView) activity.getLayoutInflater().inflate(R.layout.item_floor_text, null);
				view.setText(activity.floors.get(i).getFloorName());
				// The view's tag carries the HouseFloors object, and the shared floorClickListener
				// reads it back on a tap.
				view.setTag(activity.floors.get(i));
				view.setOnClickListener(activity.floorClickListener);
				// Only index 0 starts selected, and it becomes currentFloor, matching the floor
				// already shown in the header and image.
				if (i == 0) {
					view.setSelected(true);
					activity.currentFloor = activity.floors.get(i);
				}
				layout.addView(view);
			}
		}
	}
}
