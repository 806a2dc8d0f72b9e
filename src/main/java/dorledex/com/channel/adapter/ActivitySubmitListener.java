/*
 * Routes a tap on an activity's sign-up button to the right screen, using the ActivitySimpleEntity
 * stored in the button's tag. Type 2 opens BBSInfoActivity with mode 20. Type 1 opens
 * WatchHouseGroupActivity with a HouseShowings that carries only the activity id. Any other type
 * opens BBSInfoActivity with no mode extra.
 */
package dorledex.com.channel.adapter;

import android.content.Intent;
import android.view.View;

import dorledex.com.channel.control.activity.BBSInfoActivity;
import dorledex.com.channel.control.activity.WatchHouseGroupActivity;
import dorledex.com.channel.entity.ActivitySimpleEntity;
import dorledex.com.channel.entity.HouseEntity;
import dorledex.com.channel.entity.HouseShowings;

class ActivitySubmitListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), BBSInfoActivity.class);
        // BbsActivityAdapter sets this tag and attaches this listener together, and clears both
        // once the activity has ended, so a clickable button always has an entity here.
        ActivitySimpleEntity entity = (ActivitySimpleEntity)view.getTag();
        intent.putExtra("ase", entity);
        intent.putExtra("jumpmode", 1);
        if (entity.getType() == 2){
            intent.putExtra("mode", 20);
        }else if (entity.getType() == 1) {
            Intent showingsIntent = new Intent(view.getContext(), WatchHouseGroupActivity.class);
            HouseShowings showings = new HouseShowings();
            showings.setHouseShowingsId(entity.getId());
            HouseEntity houseEntity = new HouseEntity();
            houseEntity.setLatitude(showings.getHouseLatitude() + "");
            houseEntity.setLongitude(showings.getHouseLongitude() + "");
            showingsIntent.putExtra("house", showings);
            showingsIntent.putExtra("houseentity", houseEntity);
            showingsIntent.putExtra("jumpmode", 1);
            view.getContext().startActivity(showingsIntent);
            // Returning here keeps the BBSInfoActivity intent built above from being started as a
            // second screen.
            return;
        }
        view.getContext().startActivity(intent);
    }
}
