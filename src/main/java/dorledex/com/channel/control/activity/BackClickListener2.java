/*
 * Finishes the CityChose screen when the attached view is clicked.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {

	final CityChose activity;

	BackClickListener2(CityChose activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
