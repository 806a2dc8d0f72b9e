/*
 * Click handler that ends the recommended-prize screen by calling finish on the activity it was
 * built with.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class CloseRecommendedPrizeClickListener implements View.OnClickListener {
	final RecommendedPrizeActivity activity;

	CloseRecommendedPrizeClickListener(RecommendedPrizeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
