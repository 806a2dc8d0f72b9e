/*
 * Sends a like for the answer attached to the clicked view by queueing an addLikeOrTread request
 * with type 1, and shows the small loading view while the request waits.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import dorledex.com.channel.entity.AnswerEntity;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.request.HttpTask;

class QAInfoLikeAnswerListener implements View.OnClickListener {
	
	QAInfoLikeAnswerListener(final QAInfoActivity.AnswerAdapter adapter) {
		
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		AnswerEntity answer = (AnswerEntity)v.getTag();
		// The answer is kept on the activity because QAInfoLikeTask reads activity.answer to raise
		// this same entity's like count.
		adapter.activity.answer = answer;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put( "answerId", answer.getAnswerId());
		map.put("type", 1);
		HttpTask task = new HttpTask("https://www.service.example/user_mobile/questionsAnswer/addLikeOrTread.do",map);
		task.setCallback(adapter.activity);
		// Tag 129 travels with the request, and the activity was set above as its callback.
		QueuedRequest request = new QueuedRequest(129,task);
		TaskQueue.getInstance().enqueue(request);
		adapter.activity.showSmallLoading(true);
	}

	final QAInfoActivity.AnswerAdapter adapter;
}
