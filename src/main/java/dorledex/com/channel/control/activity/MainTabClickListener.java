/*
 * Switches AllMainBrandActivity to the main tab by reloading brands for mainBrandId and refreshing
 * the adapter.
 */
package dorledex.com.channel.control.activity;

import android.graphics.Color;
import android.view.View;

import dorledex.com.sddc.R;

class MainTabClickListener implements View.OnClickListener {
    final AllMainBrandActivity activity;

    MainTabClickListener(AllMainBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadBrands(activity.mainBrandId);
        activity.adapter.notifyDataSetChanged();
        // The main tab gets the blue underline and the brand tab a plain white background, so only
        // one tab looks active.
        activity.findViewById(R.id.activity_pic_show_all_gridView_tabs_main).setBackgroundResource(R.drawable.line_blue_9);
        activity.findViewById(R.id.activity_pic_show_all_gridView_tabs_brand).setBackgroundColor(Color.WHITE);
    }
}
