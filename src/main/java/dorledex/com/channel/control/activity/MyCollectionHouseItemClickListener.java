/*
 * Opens the rent info screen for a tapped saved house. It passes that house's id and name, taken
 * from the activity's houseEntities at the tapped position.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.view.View;

import dorledex.com.channel.widget.zrclistview.ZrcListView;

class MyCollectionHouseItemClickListener implements ZrcListView.OnItemClickListener {
    final MyCollectionActivity activity;

    MyCollectionHouseItemClickListener(MyCollectionActivity activity) {
        super();
        this.activity = activity;
    }

    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity, RentInfoActivity.class);
        // Both extras read the same index, so the position must lie within houseEntities.
        intent.putExtra("houseid", this.activity.houseEntities.get(position).getHouseId());
        intent.putExtra("housename", this.activity.houseEntities.get(position).getHouseName());
        this.activity.startActivity(intent);
    }
}
