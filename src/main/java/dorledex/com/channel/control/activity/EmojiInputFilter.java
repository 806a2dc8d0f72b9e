package dorledex.com.channel.control.activity;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji from the typed text before it enters the comment box.
 */
class EmojiInputFilter implements InputFilter {
    final OnLineWriteCommentActivity activity;

    EmojiInputFilter(OnLineWriteCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only the inserted range is checked; text already in the box is not touched again.
        String input = source.subSequence(start, end).toString();
        // A changed result is a plain String, so any spans on the typed text are dropped.
        String newStr = activity.removeEmoji(input);
        // null keeps the input as typed
        return newStr.equals(input) ? null : newStr;
    }
}
