/*
 * Keeps the guide's indicator in step with the pager by checking the indicator child at the same
 * index as the selected page.
 */
package dorledex.com.channel.control.activity;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class LeadPicPageChangeListener implements ViewPager.OnPageChangeListener {
	final LeadPicActivity activity;

	LeadPicPageChangeListener(LeadPicActivity activity) {
		this.activity = activity;
	}

	/**
	 * Scroll progress and scroll state changes are ignored, and only the page selection matters.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * The cast assumes child index equals page index and that every child is a RadioButton.
	 */
	@Override
	public void onPageSelected(int index) {
		((RadioButton)activity.indicatorGroup.getChildAt(index)).setChecked(true);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
