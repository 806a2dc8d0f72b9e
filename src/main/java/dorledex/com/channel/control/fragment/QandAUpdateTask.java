/*
 * Runnable that picks the list footer by comparing loaded questions with the total, then refocuses
 * the list and refreshes the adapter.
 */
package dorledex.com.channel.control.fragment;

class QandAUpdateTask implements Runnable {
        final QandAF qandAFragment;

        QandAUpdateTask(QandAF qandAFragment) {
            this.qandAFragment = qandAFragment;
        }

        @Override
        public void run() {
            // Example: 20 questions against totalSize 20 shows the no-more footer, while 10
            // against 20 shows load-more.
            if (qandAFragment.questions.size() >= qandAFragment.totalSize) {
                qandAFragment.showNoMoreFooter();
            } else {
                qandAFragment.showLoadMoreFooter();
            }
            qandAFragment.listView.requestFocus();
            qandAFragment.adapter.notifyDataSetChanged();
        }
    }
