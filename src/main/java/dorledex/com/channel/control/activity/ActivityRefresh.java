/*
 * On pull-to-refresh, reloads the activity list starting from page 1 through
 * BBSandAActivity.loadActivities.
 */
package dorledex.com.channel.control.activity;

import dorledex.com.channel.widget.zrclistview.ZrcListView;

class ActivityRefresh implements ZrcListView.OnStartListener {
    final BBSandAActivity activity;
    
    ActivityRefresh(BBSandAActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onStart() {
        activity.loadActivities(1);
    }
}
