/*
 * Page-change listener that forwards only page selection to PicShowNewActivity.selectTab, passing
 * the new position. The scroll-state and scroll-offset callbacks are left empty.
 */
package dorledex.com.channel.control.activity;

import android.support.v4.view.ViewPager;

class PicShowNewPageListener implements ViewPager.OnPageChangeListener {

	PicShowNewPageListener(final PicShowNewActivity act)
	{
		this.activity = act;
	}
	
	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageSelected(int position) {
		activity.selectTab(position);
	}

	final PicShowNewActivity activity;
}
