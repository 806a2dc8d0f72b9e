/*
 * Page-change listener that reacts only to page selection and passes the new position to
 * PicShowNewActivity.updatePageIndicator. The two scroll callbacks do nothing.
 */
package dorledex.com.channel.control.activity;

import android.support.v4.view.ViewPager;

class PicShowNewPageSyncListener implements ViewPager.OnPageChangeListener {

	PicShowNewPageSyncListener(final PicShowNewActivity act)
	{
		this.activity = act;
	}

	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageSelected(int position) {
		activity.updatePageIndicator(position);
	}

	final PicShowNewActivity activity;
}
