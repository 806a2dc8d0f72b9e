/*
 * Asks the server to change the current answer to a good answer. It puts the answer id into the
 * parameters, queues an HTTP task whose callback is the adapter's activity, then shows small
 * loading. It follows the report listener's pattern but sends answerId and passes 128 to
 * QueuedRequest.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.request.HttpTask;

class GoodsAnswerClickListener implements View.OnClickListener {
	final QAInfoActivity.AnswerAdapter adapter;
	final QAInfoActivity activity;

	GoodsAnswerClickListener(final QAInfoActivity.AnswerAdapter adapter, final QAInfoActivity activity) {
		this.adapter = adapter;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Map<String, Object> taskMap = new HashMap<String, Object>();
		taskMap.put("answerId", adapter.activity.answer.getAnswerId());
		HttpTask task = new HttpTask("https://www.app-server.example/user_mobile/questionsAnswer/changeToGoodsAnswer.do", taskMap);
		task.setCallback(adapter.activity);
		QueuedRequest req = new QueuedRequest(128,
				task);
		TaskQueue.getInstance().enqueue(req);
		adapter.activity.showSmallLoading(true);
	}
}
