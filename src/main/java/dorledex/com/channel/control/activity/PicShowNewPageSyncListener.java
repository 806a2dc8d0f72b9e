package dorledex.com.channel.control.activity;

import android.support.v4.view.ViewPager;

class PicShowNewPageSyncListener implements ViewPager.OnPageChangeListener {

	PicShowNewPageSyncListener(final PicShowNewActivity act)
	{
		this.activity = act;
	}

	public void onPageScrollStateChanged(int arg0) {
	}

	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	public void onPageSelected(int arg0) {
		activity.updatePageIndicator(arg0);
	}

	final PicShowNewActivity activity;
}
