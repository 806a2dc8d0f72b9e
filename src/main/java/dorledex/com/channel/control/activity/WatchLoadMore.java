/*
 * Loads the next page of showings from the loaded count. For example, 10 items gives 10 / 10 + 1,
 * which is page 2.
 */
package dorledex.com.channel.control.activity;

import dorledex.com.channel.widget.zrclistview.ZrcListView;

class WatchLoadMore implements ZrcListView.OnStartListener {
    final BBSandAActivity activity;
    
    WatchLoadMore(BBSandAActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onStart() {
        activity.loadWatches(activity.watchItems.size() / 10 + 1);
    }
}
