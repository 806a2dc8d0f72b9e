/*
 * Opens the detail screen for a tapped search result and passes the question at that position as
 * extra qe. The position indexes search.results, which must match what the result adapter shows.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class QuestionItemClickListener implements AdapterView.OnItemClickListener {
	final QuestionsSearch search;

	QuestionItemClickListener(QuestionsSearch search) {
		this.search = search;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(search, QAInfoActivity.class);
		intent.putExtra("qe", search.results.get(position));
		search.startActivity(intent);
	}

}
