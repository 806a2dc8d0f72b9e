/*
 * Acts after each edit of the keyword box. A trimmed keyword that is not empty starts a question
 * search. An empty one shows the tag layout again and hides the result list.
 */
package dorledex.com.channel.control.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keyword box: text searches the questions; an empty box shows the tags again.
 */
class QuestionsSearchTextWatcher implements TextWatcher {
    final QuestionsSearch search;

    QuestionsSearchTextWatcher(QuestionsSearch search) {
        this.search = search;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming makes input of only spaces count as empty, so it restores the tags instead of
        // searching.
        String keyword = s.toString().trim();
        if (keyword.length() > 0) {
            search.searchQuestions(keyword);
        } else {
            search.tagLayout.setVisibility(View.VISIBLE);
            search.resultList.setVisibility(View.GONE);
        }
    }
}
