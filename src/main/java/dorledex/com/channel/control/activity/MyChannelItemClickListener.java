/*
 * Item click handler for the channel list whose onItemClick has an empty body, so a tap on a row
 * changes nothing.
 */
package dorledex.com.channel.control.activity;

import android.view.View;
import android.widget.AdapterView;

class MyChannelItemClickListener implements AdapterView.OnItemClickListener {
    final MyChannelActivity activity;
    MyChannelItemClickListener(MyChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int position, long id) {

    }
}
