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
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent intent = new Intent(activity.getBaseContext(),QAInfoActivity.class);
		intent.putExtra("qe", (QuestionEntity)arg0.getItemAtPosition(arg2));
		activity.startActivity(intent);
	}

	final QAInfoActivity activity;
}
