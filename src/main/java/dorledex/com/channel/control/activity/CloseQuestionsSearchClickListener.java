/*
 * Click handler that finishes the question search screen, closing it.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class CloseQuestionsSearchClickListener implements View.OnClickListener {
	final QuestionsSearch search;

	CloseQuestionsSearchClickListener(QuestionsSearch search) {
		this.search = search;
	}

	@Override
	public void onClick(View v) {
		search.finish();
	}

}
