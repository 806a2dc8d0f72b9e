/*
 * Updates the activity list after a page arrives. It redraws the rows and marks the refresh done,
 * then stops load-more when activityTotal is reached, or turns it back on while items remain.
 */
package dorledex.com.channel.control.activity;

class RentListUpdate implements Runnable {
    final BBSandAActivity activity;
    RentListUpdate(BBSandAActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.activityAdapter.notifyDataSetChanged();
        activity.activityList.setRefreshSuccess("加载成功");
        if (activity.activityItems.size() >= activity.activityTotal) {
            activity.activityList.stopLoadMore();
        } else {
            activity.activityList.startLoadMore();
        }
    }
}
