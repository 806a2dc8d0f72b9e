/*
 * Handles a successful reply by showing a success toast, clearing the answer input and setting the
 * shared questions-changed flag. It then queues a new question detail request, with the activity
 * as its callback.
 */
package dorledex.com.channel.control.activity;

import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import dorledex.com.channel.catalog.FlagHolder;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.request.HttpTask;

class QAInfoReplySuccessTask implements Runnable {

	QAInfoReplySuccessTask(final QAInfoActivity act)
	{
		this.activity = act;
	}
	
	@Override
	public void run() {
		 Toast.makeText(activity.getBaseContext(), "回复成功", Toast.LENGTH_SHORT).show();
		 activity.answerInput.setText("");
		 FlagHolder.getInstance().setQuestionsChanged(true);
		 //enqueue
		 Map<String, Object> map = new HashMap<String, Object>();
		 // The request reuses the current question's id, and tag 121 travels with it in the queue.
		 map.put("questionsId", activity.question.getQuestionsId());
		 HttpTask task = new HttpTask("https://www.service.example/user_mobile/questions/detail.do",map);
		 task.setCallback(activity);
		 QueuedRequest request = new QueuedRequest(121,task);
		 TaskQueue.getInstance().enqueue(request);
	}

	final QAInfoActivity activity;
}
