/*
 * UI runnable that reports a failed request on ProjectApplySuccessActivity with a short toast
 * chosen by the Response2 code. Code -4 gets a connection-timeout message, and every other code
 * gets a general network-error message asking the user to check the connection or retry.
 */
package dorledex.com.channel.control.activity;

import android.widget.Toast;

import dorledex.com.channel.net.message.Response2;

class ProjectApplyNetworkErrorTask implements Runnable {

	ProjectApplyNetworkErrorTask(final ProjectApplySuccessActivity act,final Response2 response)
	{
		this.activity = act;
		this.result = response;
	}
	
	@Override
	public void run() {
    	switch(result.getCode()) {
    	case -4:
    		Toast.makeText(activity.getApplicationContext(), "网络连接超时，请重试", Toast.LENGTH_SHORT).show();
    		break;
    	default:
    		Toast.makeText(activity.getApplicationContext(), "网络连接出错，请检查你的网络连接或稍后重试", Toast.LENGTH_SHORT).show();
    		break;
    	}
	}
	
	final ProjectApplySuccessActivity activity;
	final Response2 result;
}
