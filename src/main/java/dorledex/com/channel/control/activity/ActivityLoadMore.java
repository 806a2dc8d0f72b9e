/*
 * Starts loading the next page of activities when the list asks for more, working out the page
 * number from how many items are already loaded.
 */
package dorledex.com.channel.control.activity;

import dorledex.com.channel.widget.zrclistview.ZrcListView;

class ActivityLoadMore implements ZrcListView.OnStartListener {
    final BBSandAActivity activity;
    
    ActivityLoadMore(BBSandAActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onStart() {
        // Integer division gives ten items per page: with 20 items loaded, 20 / 10 + 1 requests
        // page 3.
        activity.loadActivities(activity.activityItems.size() / 10 + 1);
    }
}
