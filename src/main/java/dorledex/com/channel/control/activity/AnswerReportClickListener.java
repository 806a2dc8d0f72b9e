/*
 * Reports the answer held by the adapter's activity. It builds the request parameters, queues an
 * HTTP task through the shared TaskQueue with that activity as callback, and shows a small loading
 * indicator while the request runs.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.request.HttpTask;

class AnswerReportClickListener implements View.OnClickListener {
	final QAInfoActivity.AnswerAdapter adapter;
	final QAInfoActivity activity;

	AnswerReportClickListener(final QAInfoActivity.AnswerAdapter adapter, final QAInfoActivity activity) {
		this.adapter = adapter;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Map<String, Object> taskMap = new HashMap<String, Object>();
		// The id is read through adapter.activity, not the activity field, so both have to refer
		// to the same screen for the right answer to be reported.
		taskMap.put("objectId", adapter.activity.answer.getAnswerId());
		// type 1: the reported object is an answer
		taskMap.put("objectType", 1);
		HttpTask task = new HttpTask("https://www.app-server.example/user_mobile/questions/addReport.do", taskMap);
		task.setCallback(adapter.activity);
		QueuedRequest req = new QueuedRequest(131, task);
		TaskQueue.getInstance().enqueue(req);
		adapter.activity.showSmallLoading(true);
	}
}
