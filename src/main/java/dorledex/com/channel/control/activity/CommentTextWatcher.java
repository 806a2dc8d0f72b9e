package dorledex.com.channel.control.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher on the comment box; the screen has no counter, so all three callbacks are empty.
 */
class CommentTextWatcher implements TextWatcher {
    final CustomerCommentActivity activity;

    CommentTextWatcher(CustomerCommentActivity activity) {
        this.activity = activity;
    }

    /**
     * All three callbacks are empty, so attaching this watcher changes nothing about how the box
     * behaves.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
