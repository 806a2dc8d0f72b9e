/*
 * Shows a fixed short toast for any tapped row of this ZrcListView in BBSandAActivity. The
 * position and id are ignored, so every row gives the same result.
 */
package dorledex.com.channel.control.activity;

import android.view.View;
import android.widget.Toast;

import dorledex.com.channel.widget.zrclistview.ZrcListView;

/**
 * 施工中。。。。。
 */
class ActivityItemClick implements ZrcListView.OnItemClickListener{
    final BBSandAActivity activity;
    ActivityItemClick(BBSandAActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(ZrcListView listView, View selectedView, final int position, long id) {
        Toast.makeText(activity.getBaseContext(), "施工中......", Toast.LENGTH_SHORT).show();
    }
}
