/*
 * Opens InfoMerchants for one question in the list, passing its title and content as the "title"
 * and "text" extras.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.view.View;

import dorledex.com.channel.entity.HundredQuestionsEntity;

class HundredQuestionsClickListener implements View.OnClickListener {
	final InfoMerchantsShow.QuestionAdapter adapter;
	final HundredQuestionsEntity entity;

	HundredQuestionsClickListener(InfoMerchantsShow.QuestionAdapter adapter, HundredQuestionsEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		// The adapter's activity is the context for the intent and the one that starts it.
		Intent intent = new Intent(adapter.activity, InfoMerchants.class);
		intent.putExtra("title", entity.getTitle());
		intent.putExtra("text", entity.getContent());
		adapter.activity.startActivity(intent);
	}
}
