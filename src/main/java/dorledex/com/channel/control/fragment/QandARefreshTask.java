/*
 * Runnable that shows the load-more footer, refocuses the list and tells the adapter its data
 * changed, without checking how many questions are loaded.
 */
package dorledex.com.channel.control.fragment;

class QandARefreshTask implements Runnable {
        final QandAF qandAFragment;

        QandARefreshTask(QandAF qandAFragment) {
            this.qandAFragment = qandAFragment;
        }

        @Override
        public void run() {
            qandAFragment.showLoadMoreFooter();
            qandAFragment.listView.requestFocus();
            qandAFragment.adapter.notifyDataSetChanged();
        }
    }
