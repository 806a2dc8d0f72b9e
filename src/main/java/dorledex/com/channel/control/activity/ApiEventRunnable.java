package dorledex.com.channel.control.activity;

import android.widget.Toast;

import dorledex.com.channel.net.message.Response2;

/**
 * Ends a failed request on the UI thread: hides the screen's loading dialogs and shows the network
 * error.
 */
public class ApiEventRunnable implements Runnable {
	final LoadingBaseActivity activity;
	final Response2 response;

	public ApiEventRunnable(LoadingBaseActivity activity, Response2 resp) {
		this.activity = activity;
		this.response = resp;
	}

	@Override
	public void run() {
		activity.showLoading(false);
		activity.showSmallLoading(false);
		// Code -4 gets the timeout message; every other code gets the general network error.
		switch (response.getCode()) {
		case -4:
			Toast.makeText(activity.getApplicationContext(), "网络连接超时，请重试",
					Toast.LENGTH_SHORT).show();
			break;
		default:
			Toast.makeText(activity.getApplicationContext(),
					"网络连接出错，请检查你的网络连接或稍后重试", Toast.LENGTH_SHORT)
					.show();
			break;
		}
	}
}
