/*
 * Runnable that wraps a given list in a new ActivityListAdapter and sets it on the activity's list
 * view; each run replaces the previous adapter.
 */
package dorledex.com.channel.control.activity;

import java.util.List;

import dorledex.com.channel.adapter.ActivityListAdapter;

class MyBBSandASetAdapterRunnable implements Runnable {
    final MyBBSandAActivity activity;
    final List list;

    MyBBSandASetAdapterRunnable(MyBBSandAActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    public void run() {
        ActivityListAdapter adapter = new ActivityListAdapter(this.activity.getBaseContext(),
                list);
        // This touches a view, so the runnable has to run on the UI thread.
        this.activity.listView.setAdapter(adapter);
    }
}
