/*
 * On pull-to-refresh, reloads the showings list starting from page 1 through
 * BBSandAActivity.loadWatches.
 */
package dorledex.com.channel.control.activity;

import dorledex.com.channel.widget.zrclistview.ZrcListView;

class WatchRefresh implements ZrcListView.OnStartListener {
    final BBSandAActivity activity;
    
    WatchRefresh(BBSandAActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onStart() {
        activity.loadWatches(1);
    }
}
