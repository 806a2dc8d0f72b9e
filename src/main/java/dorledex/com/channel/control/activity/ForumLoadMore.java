/*
 * Loads the next forum page from the loaded count. For example, 30 items gives 30 / 10 + 1, which
 * is page 4.
 */
package dorledex.com.channel.control.activity;

import dorledex.com.channel.widget.zrclistview.ZrcListView;

class ForumLoadMore implements ZrcListView.OnStartListener {
    final BBSandAActivity activity;
    
    ForumLoadMore(BBSandAActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onStart() {
        activity.loadForums(activity.forumItems.size() / 10 + 1);
    }
}
