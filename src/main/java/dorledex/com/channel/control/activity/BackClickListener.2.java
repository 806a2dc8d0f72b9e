package dorledex.com.channel.control.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final DynamicActivity activity;
	
	BackClickListener(DynamicActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// Closes DynamicActivity.
		activity.finish();
	}
}
