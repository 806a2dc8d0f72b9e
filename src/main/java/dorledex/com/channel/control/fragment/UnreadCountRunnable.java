/*
 * Parses the unread-answer response and shows or hides QandAF's badge; it is posted to the UI
 * thread because it changes views.
 */
package dorledex.com.channel.control.fragment;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class UnreadCountRunnable implements Runnable {
    final QandAF fragment;
    final String json;

    UnreadCountRunnable(QandAF fragment, String json) {
        this.fragment = fragment;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Any status other than 1, and any JSON error below, hide the badge.
            if (jsonObject.getInt("status") == 1) {
                int unreadCount = jsonObject.getJSONObject("data").getInt("newAnswerQty");
                // Counts over 99 are capped, so 150 shows 99+; zero or a negative count hides the
                // badge, and 5 shows 5.
                if (unreadCount > 99) {
                    fragment.unreadCountView.setText("99+");
                    fragment.unreadCountView.setVisibility(View.VISIBLE);
                } else if (unreadCount <= 0) {
                    fragment.unreadCountView.setVisibility(View.GONE);
                } else {
                    fragment.unreadCountView.setText(unreadCount + "");
                    fragment.unreadCountView.setVisibility(View.VISIBLE);
                }
            } else {
                fragment.unreadCountView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.unreadCountView.setVisibility(View.GONE);
        }
    }
}
