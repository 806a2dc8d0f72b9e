/*
 * Item-click handler for a question list that opens another QAInfoActivity for the tapped item,
 * passing it as the qe extra. The item must be a QuestionEntity, or the cast throws.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import dorledex.com.channel.entity.QuestionEntity;

class QAInfoQuestionClickListener implements AdapterView.OnItemClickListener {
	
	QAInfoQuestionClickListener(final QAInfoActivity act)
	{
		this.activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity.getBaseContext(),QAInfoActivity.class);
		intent.putExtra("qe", (QuestionEntity)parent.getItemAtPosition(position));
		activity.startActivity(intent);
	}

	final QAInfoActivity activity;
}
