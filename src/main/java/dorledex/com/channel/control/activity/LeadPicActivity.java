/*
 * Shows a swipeable onboarding sequence of four pre-inflated pages in a ViewPager. Page changes
 * are reported to LeadPicPageChangeListener, which is built with this activity and its indicator
 * radio group field. The finish button on the last page is wired to LeadPicCloseListener.
 */
package dorledex.com.channel.control.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

import dorledex.com.sddc.R;

/**
 * 引导页面
 */
public class LeadPicActivity extends Activity {
    ViewPager pager;
    RadioGroup indicatorGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lead);
        pager = (ViewPager) this.findViewById(R.id.lead_pager);
        indicatorGroup = (RadioGroup) findViewById(R.id.radioGroup1);
        pager.setAdapter(new GuidePagerAdapter());
        pager.setOnPageChangeListener(new LeadPicPageChangeListener(this));
    }

    class GuidePagerAdapter extends PagerAdapter {
        final LeadPicActivity activity = LeadPicActivity.this;
        /**
         * All four pages are created once in the constructor and kept for the adapter's lifetime;
         * the list order is the swipe order, so getCount returns 4.
         */
        public List<View> pages;

        public GuidePagerAdapter() {
            super();

            pages = new ArrayList<View>();
            View pageOne = getLayoutInflater().inflate(
                    R.layout.item_lead_one, null);
            View pageTwo = getLayoutInflater().inflate(
                    R.layout.item_lead_two, null);
            View pageThree = getLayoutInflater().inflate(
                    R.layout.item_lead_three, null);
            View pageFive = getLayoutInflater().inflate(
                    R.layout.item_lead_five, null);
            // Only the last page has a finish control; its listener receives both the adapter and
            // the activity.
            pageFive.findViewById(R.id.itemlt_finish).setOnClickListener(new LeadPicCloseListener(this,LeadPicActivity.this));
            pages.add(pageOne);
            pages.add(pageTwo);
            pages.add(pageThree);
            pages.add(pageFive);
        }

        /**
         * Removes the page view but keeps it in the list, so instantiateItem adds the same view
         * back when the user swipes back to it.
         */
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pages.get(position));
        }

        public void finishUpdate(View container) {
        }

        public int getCount() {
            return pages.size();
        }

        /**
         * Returns the view itself as the page key, which is why isViewFromObject can compare by
         * identity.
         */
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pages.get(position), 0);
            return pages.get(position);
        }

        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * Returning null saves no adapter state, matching the empty restoreState.
         */
        public Parcelable saveState() {
            return null;
        }

        public void startUpdate(View container) {
        }
    }
}
