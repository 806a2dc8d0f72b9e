/*
 * Updates the forum list after a page arrives. It redraws the rows and marks the refresh done,
 * then stops load-more once forumItems reaches forumTotal.
 */
package dorledex.com.channel.control.activity;

class ForumListUpdate implements Runnable {
    final BBSandAActivity activity;
    ForumListUpdate(BBSandAActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.forumAdapter.notifyDataSetChanged();
        activity.forumList.setRefreshSuccess("加载成功");
        if (activity.forumItems.size() >= activity.forumTotal) {
            activity.forumList.stopLoadMore();
        }
    }
}
