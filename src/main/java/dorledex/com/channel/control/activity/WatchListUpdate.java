/*
 * Updates the showings list after a page arrives. It redraws the rows and marks the refresh done,
 * then stops load-more once watchTotal is reached, or turns it back on otherwise.
 */
package dorledex.com.channel.control.activity;

class WatchListUpdate implements Runnable {
    final BBSandAActivity activity;
    WatchListUpdate(BBSandAActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.watchAdapter.notifyDataSetChanged();
        activity.watchList.setRefreshSuccess("加载成功");
        if (activity.watchItems.size() >= activity.watchTotal) {
            activity.watchList.stopLoadMore();
        } else {
            activity.watchList.startLoadMore();
        }
    }
}
