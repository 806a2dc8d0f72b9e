package dorledex.com.channel.control.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Tag search box: each change asks the server for the system tags matching the typed text.
 */
class SearchTextWatcher implements TextWatcher {
    final IWillAskQuestionsActivity2 activity;

    SearchTextWatcher(IWillAskQuestionsActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit, including when the box is emptied; the empty string is then passed
        // as the keyword.
        activity.loadTags(s.toString().trim());
    }
}
