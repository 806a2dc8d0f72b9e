/*
 * Opens a screen for a tapped list row, chosen by the row's ActivitySimpleEntity type. Type 1 goes
 * to the house group screen with a new HouseShowings holding the row's id. Every other type goes
 * to BBSInfoActivity with the entity as the "ase" extra, and type 2 also adds a mode of 20.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import dorledex.com.channel.entity.ActivitySimpleEntity;
import dorledex.com.channel.entity.HouseEntity;
import dorledex.com.channel.entity.HouseShowings;

class MyBBSandAItemClickListener implements AdapterView.OnItemClickListener {
    final MyBBSandAActivity activity;
    MyBBSandAItemClickListener(MyBBSandAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int position, long id) {
        Intent intent = new Intent(this.activity.getBaseContext(), BBSInfoActivity.class);
        ActivitySimpleEntity entity = (ActivitySimpleEntity)adapterView.getItemAtPosition(position);
        intent.putExtra("ase", entity);
        // Type 2 adds a mode extra of 20 on top of the entity; other types except 1 pass the
        // entity alone.
        if(entity.getType() == 2) {
            intent.putExtra("mode", 20);
        }
        else if(entity.getType() == 1) {
            //跳转房源
            Intent houseIntent = new Intent(this.activity.getBaseContext(), WatchHouseGroupActivity.class);
            HouseShowings house = new HouseShowings();
            house.setHouseShowingsId(entity.getId());
            HouseEntity houseEntity = new HouseEntity();
            // Coordinates are read from the new HouseShowings, on which only the id was set.
            // Concatenating with an empty string turns them into strings.
            houseEntity.setLatitude("" + house.getHouseLatitude());
            houseEntity.setLongitude("" + house.getHouseLongitude());
            houseIntent.putExtra("house", house);
            houseIntent.putExtra("houseentity", houseEntity);
            this.activity.startActivity(houseIntent);
            // Returning here keeps the BBS intent built above from also being started.
            return;
        }
        this.activity.startActivity(intent);
    }
}
