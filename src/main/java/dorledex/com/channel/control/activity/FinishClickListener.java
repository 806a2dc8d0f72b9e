/*
 * Click listener that closes the TagsQuestionSearchResult screen it was built with, by calling
 * finish on every click.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final TagsQuestionSearchResult activity;

    FinishClickListener(TagsQuestionSearchResult activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
