/*
 * Passes the tag-list payload as a string to QandAF.renderTags; onResult posts it with
 * runOnUiThread because renderTags changes views.
 */
package dorledex.com.channel.control.fragment;

import dorledex.com.channel.net.message.Response2;

class TagsLoadRunnable implements Runnable {
    final QandAF fragment;
    final Response2 event;

    TagsLoadRunnable(QandAF fragment, Response2 event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void run() {

        fragment.renderTags(event.getPayload().toString());
    }
}
