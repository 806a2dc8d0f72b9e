/*
 * Applies a reply to the search screen and hides small loading first, whatever the tag. Tag 100
 * hands the payload to the tag parser. Tag 101 parses a question list; when data is present, it
 * replaces the results, refreshes the adapter and swaps the tag panel for the result list.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.QuestionEntity;
import dorledex.com.channel.entity.Response;
import dorledex.com.channel.net.message.Response2;

class QuestionsSearchResultRunnable implements Runnable {
	final QuestionsSearch search;
	final Response2 result;

	QuestionsSearchResultRunnable(QuestionsSearch search, Response2 response) {
		this.search = search;
		this.result = response;
	}

	@Override
	public void run() {
		search.showSmallLoading(false);
		switch (result.getTag()) {
		case 100: {
			String json = result.getPayload().toString();
			search.parseTags(json);
		}
			break;
		case 101: {
			String json = result.getPayload().toString();
			TypeToken<Response<List<QuestionEntity>>> token = new QuestionListTypeToken(this);
			Gson gson = new Gson();
			Response<List<QuestionEntity>> r = gson.fromJson(json, token.getType());

			// A reply without data leaves the old results and the current views as they are.
			if (r.data != null) {
				search.results = r.data;
				search.resultAdapter.notifyDataSetChanged();
				// Checking visibility means the panels are swapped only when the result list is
				// not already visible.
				if (search.resultList.getVisibility() != View.VISIBLE) {
					search.tagLayout.setVisibility(View.GONE);
					search.resultList.setVisibility(View.VISIBLE);
				}
			}
		}
			break;
		}
	}
}
