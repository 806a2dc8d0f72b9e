/*
 * Opens QAInfoActivity for a tapped row of the question list, looking up the entity by position.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.view.View;

import dorledex.com.channel.entity.QuestionEntity;
import dorledex.com.channel.widget.zrclistview.ZrcListView;

class MyAskHomeItemClickListener implements ZrcListView.OnItemClickListener {
	final MyAskHomekActivity activity;

	MyAskHomeItemClickListener(MyAskHomekActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(ZrcListView parent, View view, int position, long id) {
		Intent intent = new Intent(activity, QAInfoActivity.class);
		// A fresh QuestionEntity carries only the question id, cast to int, and is passed as the
		// "qe" extra.
		QuestionEntity entity = new QuestionEntity();
		entity.setQuestionsId((int) activity.entities.get(position).getQuestionsId());
		intent.putExtra("qe", entity);
		activity.startActivity(intent);
	}
}
