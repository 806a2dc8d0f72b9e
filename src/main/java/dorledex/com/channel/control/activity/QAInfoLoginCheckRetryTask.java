/*
 * UI runnable that acts on a failed Response. Status -2 shows a not-logged-in toast and opens
 * LoginActivity, while any other status only shows the response's message as a toast.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.widget.Toast;

import dorledex.com.channel.entity.Response;

class QAInfoLoginCheckRetryTask implements Runnable {

	QAInfoLoginCheckRetryTask(final QAInfoActivity act, final Response response)
	{
		this.activity = act;
		this.response = response;
	}
	
	@Override
	public void run() {
		if(response.status == -2) {
			Toast.makeText(activity.getBaseContext(), "未登录，请登录后再尝试", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(activity.getBaseContext(),LoginActivity.class);
			activity.startActivity(intent);
		}
		else {
			Toast.makeText(activity.getBaseContext(),response.message, Toast.LENGTH_SHORT).show();
		}
	}

	final QAInfoActivity activity;
	final Response response;
}
