/*
 * Opens DynamicDetailsActivity for the tapped row of DynamicNewsF's list, passing that row's
 * HouseAd as the extra named ad.
 */
package dorledex.com.channel.control.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import dorledex.com.channel.control.activity.DynamicDetailsActivity;

class DynamicItemClickListener implements AdapterView.OnItemClickListener {
    final DynamicNewsF fragment;

    DynamicItemClickListener(DynamicNewsF fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions past the end of houseAds start nothing, so the get below stays in range.
        if (position < fragment.houseAds.size()) {
            Intent intent = new Intent(fragment.getActivity(), DynamicDetailsActivity.class);
            intent.putExtra("ad", fragment.houseAds.get(position));
            fragment.startActivity(intent);
        }
    }
}
