/*
 * Editor action listener for the comment list that always returns false. The action is therefore
 * not consumed, and the text view's default handling still applies.
 */
package dorledex.com.channel.control.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class OnLineCommentEditorActionListener implements TextView.OnEditorActionListener {
    final OnLineCommentHouseActivity.CommentAdapter adapter;

    OnLineCommentEditorActionListener(OnLineCommentHouseActivity.CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }
}
