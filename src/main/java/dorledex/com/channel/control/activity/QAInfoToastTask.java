/*
 * UI runnable that shows the given Response's message field as a short toast on QAInfoActivity's
 * base context and changes nothing else.
 */
package dorledex.com.channel.control.activity;

import android.widget.Toast;

import dorledex.com.channel.entity.Response;

class QAInfoToastTask implements Runnable {

	QAInfoToastTask(final QAInfoActivity act,final Response response)
	{
		this.activity = act;
		this.response = response;
	}
	
	@Override
	public void run() {
		Toast.makeText(activity.getBaseContext(),response.message, Toast.LENGTH_SHORT).show();
	}

	final QAInfoActivity activity;
	final Response response;
}
