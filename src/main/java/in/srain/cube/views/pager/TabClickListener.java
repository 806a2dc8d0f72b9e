package in.srain.cube.views.pager;

import android.view.View;

/**
 * Handles taps on tabs; each tab view must carry its TabPageIndicator.TabView as its tag, or the
 * cast on click fails.
 */
class TabClickListener implements View.OnClickListener {

    final TabPageIndicator indicator;

    TabClickListener(TabPageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onClick(View view) {
        TabPageIndicator.TabView tabPageIndicator = (TabPageIndicator.TabView) view.getTag();
        // Read the current page before switching, so a tap on the tab already shown can be told
        // apart from a real change.
        int lastIndex = indicator.viewPager.getCurrentItem();
        int newIndex = tabPageIndicator.getIndex();
        indicator.viewPager.setCurrentItem(newIndex);
        // Clicking the already selected tab notifies the reselect listener
        if ((lastIndex == newIndex) && indicator.tabReselectedListener != null) {
            indicator.tabReselectedListener.onTabReselected(newIndex);
        }
    }
}
