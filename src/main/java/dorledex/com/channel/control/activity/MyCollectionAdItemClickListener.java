/*
 * Opens the details screen for a tapped saved news ad. It passes the HouseAd at the tapped
 * position in the activity's houseAds list as the "ad" extra.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.view.View;

import dorledex.com.channel.widget.zrclistview.ZrcListView;

class MyCollectionAdItemClickListener implements ZrcListView.OnItemClickListener {
    final MyCollectionActivity activity;

    MyCollectionAdItemClickListener(MyCollectionActivity activity) {
        super();
        this.activity = activity;
    }

    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity, DynamicDetailsActivity.class);
        // The position must be a valid index into houseAds, or get throws.
        intent.putExtra("ad", this.activity.houseAds.get(position));
        this.activity.startActivity(intent);
    }
}
