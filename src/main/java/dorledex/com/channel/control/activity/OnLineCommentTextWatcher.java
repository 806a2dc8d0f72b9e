/*
 * Text watcher for the comment list whose three callbacks all have empty bodies, so edits to the
 * watched text cause no action.
 */
package dorledex.com.channel.control.activity;

import android.text.Editable;
import android.text.TextWatcher;

class OnLineCommentTextWatcher implements TextWatcher {
    final OnLineCommentHouseActivity.CommentAdapter adapter;

    OnLineCommentTextWatcher(OnLineCommentHouseActivity.CommentAdapter adapter) {
        this.adapter = adapter;
    }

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
