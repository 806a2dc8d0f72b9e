/*
 * On pull-to-refresh, reloads the forum list starting from page 1 through
 * BBSandAActivity.loadForums.
 */
package dorledex.com.channel.control.activity;

import dorledex.com.channel.widget.zrclistview.ZrcListView;

class ForumRefresh implements ZrcListView.OnStartListener {
    final BBSandAActivity activity;
    
    ForumRefresh(BBSandAActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onStart() {
        activity.loadForums(1);
    }
}
