/*
 * Shows the server's reply to a forgot-password request, branching on the Response2 tag. Both tags
 * parse the body as JSON and toast its "message". Only tag 257 also reads "status" and may close
 * the screen. Any other tag does nothing.
 */
package dorledex.com.channel.control.activity;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import dorledex.com.channel.net.message.Response2;

class ForgetPasswordResultTask implements Runnable {
	final ForgetPasswordActivity activity;
	final Response2 result;
	final String body;

	ForgetPasswordResultTask(ForgetPasswordActivity activity, Response2 result, String body) {
		this.activity = activity;
		this.result = result;
		this.body = body;
	}

	@Override
	public void run() {
		switch(result.getTag()){
			case 256:
				// object is declared under case 256, but a switch body is one scope, so case 257
				// reuses it after assigning it again.
				JSONObject object=null;
				try {
					object=new JSONObject(body);
					Toast.makeText(activity,object.getString("message"),Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 257:
				try {
					object=new JSONObject(body);
					int code=object.getInt("status");
					Toast.makeText(activity,object.getString("message"),Toast.LENGTH_SHORT).show();
					// Only status 1 finishes the activity. Any other status leaves the user on the
					// screen with the toast, and a missing key ends in the printed JSONException.
					if(code==1){
						activity.finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
		}
	}
}
