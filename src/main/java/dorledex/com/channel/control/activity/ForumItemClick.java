/*
 * Opens a screen for a tapped forum entry based on its type. Type 1 goes straight to
 * WatchHouseGroupActivity with a HouseShowings and a HouseEntity built from the entry's id. Every
 * other type opens BBSInfoActivity with the entry under "ase", and type 2 also passes mode 20.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.view.View;

import dorledex.com.channel.entity.ActivitySimpleEntity;
import dorledex.com.channel.entity.HouseEntity;
import dorledex.com.channel.entity.HouseShowings;
import dorledex.com.channel.widget.zrclistview.ZrcListView;

class ForumItemClick implements ZrcListView.OnItemClickListener{
    final BBSandAActivity activity;
    ForumItemClick(BBSandAActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(ZrcListView listView, View selectedView, final int position, long id) {
        Intent intent = new Intent(activity.getBaseContext(), BBSInfoActivity.class);
        // Position is passed straight to forumAdapter, whose items must be ActivitySimpleEntity or
        // the cast fails.
        ActivitySimpleEntity ase = (ActivitySimpleEntity)activity.forumAdapter.getItem(position);
        intent.putExtra("ase", ase);
        //通知BBSinfoAcitivity是讨论还是活动的Icon
        if(ase.getType()==2){
    		intent.putExtra("mode", 20);
    	}else if(ase.getType()==1){
    		Intent showingIntent=new Intent(activity.getBaseContext(), WatchHouseGroupActivity.class);
        	HouseShowings showing=new HouseShowings();
        	showing.setHouseShowingsId(ase.getId());
			HouseEntity house=new HouseEntity();
			house.setLatitude(showing.getHouseLatitude()+"");
			house.setLongitude(showing.getHouseLongitude()+"");
        	showingIntent.putExtra("house", showing);
        	showingIntent.putExtra("houseentity", house);
        	activity.startActivity(showingIntent);
        	// Returns early so the BBSInfoActivity intent prepared above is not started for type
        	// 1.
        	return;
    	}
        activity.startActivity(intent);
    }
}
