/*
 * Keeps the comment box free of emoji and keeps its counter current. On each change it shows the
 * length, then writes the text back with emoji removed if that differs.
 */
package dorledex.com.channel.control.activity;

import android.text.Editable;
import android.text.TextWatcher;

class OnLineWriteCommentTextWatcher implements TextWatcher {
    final OnLineWriteCommentActivity activity;

    OnLineWriteCommentTextWatcher(OnLineWriteCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.numText.setText(s.length() + "字");
        String newStr = this.activity.removeEmoji(s.toString());
        if(!newStr.equals(s.toString())) {
            // setText calls this watcher again; that second pass finds nothing to remove, so it
            // stops and leaves the counter at the cleaned length. The cursor then moves to the
            // end.
            this.activity.editText.setText(newStr);
            this.activity.editText.setSelection(newStr.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
