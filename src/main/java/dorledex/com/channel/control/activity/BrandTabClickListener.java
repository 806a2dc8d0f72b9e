/*
 * Switches AllMainBrandActivity to the brand tab by reloading brands for brandId and refreshing
 * the adapter.
 */
package dorledex.com.channel.control.activity;

import android.graphics.Color;
import android.view.View;

import dorledex.com.sddc.R;

class BrandTabClickListener implements View.OnClickListener {
    final AllMainBrandActivity activity;

    BrandTabClickListener(AllMainBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadBrands(activity.brandId);
        activity.adapter.notifyDataSetChanged();
        // The brand tab gets the blue underline and the main tab a plain white background, so only
        // one tab looks active.
        activity.findViewById(R.id.activity_pic_show_all_gridView_tabs_brand).setBackgroundResource(R.drawable.line_blue_9);
        activity.findViewById(R.id.activity_pic_show_all_gridView_tabs_main).setBackgroundColor(Color.WHITE);
    }
}
