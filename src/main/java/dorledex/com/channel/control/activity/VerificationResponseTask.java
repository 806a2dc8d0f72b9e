/*
 * Shows a network error toast on BBSApplyActivity. Response code -4 gets the timeout message, and
 * every other code gets the general error message.
 */
package dorledex.com.channel.control.activity;

import android.widget.Toast;

import dorledex.com.channel.net.message.Response2;

class VerificationResponseTask implements Runnable {

	final BBSApplyActivity activity;
	final Response2 response;

	VerificationResponseTask(BBSApplyActivity activity,
			Response2 resp) {
		this.activity = activity;
		this.response = resp;
	}

	@Override
	public void run() {
		// Toast needs a Looper thread, so this Runnable has to be posted to the UI thread.
		switch (response.getCode()) {
		case -4:
			Toast.makeText(activity.getApplicationContext(), "网络连接超时，请重试", Toast.LENGTH_SHORT)
					.show();
			break;
		default:
			Toast.makeText(activity.getApplicationContext(),
					"网络连接出错，请检查你的网络连接或稍后重试", Toast.LENGTH_SHORT)
					.show();
			break;
		}

	}

}
