/*
 * Opens QAInfoActivity for the tapped row of the search result list, passing the row's
 * QuestionEntity.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import dorledex.com.channel.entity.QuestionEntity;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final TagsQuestionSearchResult activity;

    SearchResultItemClickListener(TagsQuestionSearchResult activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.getApplication(),
                QAInfoActivity.class);
        // The whole QuestionEntity is passed under the extra key qe, taken from the adapter by
        // position.
        intent.putExtra("qe", (QuestionEntity) parent.getItemAtPosition(position));

        activity.startActivity(intent);
    }
}
