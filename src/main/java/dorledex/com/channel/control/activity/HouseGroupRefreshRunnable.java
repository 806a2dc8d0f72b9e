/*
 * Runnable that passes a JSON reply unchanged to WatchHouseGroupActivity.renderDetail, so the
 * rendering happens on whichever thread runs it.
 */
package dorledex.com.channel.control.activity;

class HouseGroupRefreshRunnable implements Runnable {
    final WatchHouseGroupActivity activity;
    final String json;

    HouseGroupRefreshRunnable(WatchHouseGroupActivity activity, String json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void run() {
        activity.renderDetail(json);
    }
}
