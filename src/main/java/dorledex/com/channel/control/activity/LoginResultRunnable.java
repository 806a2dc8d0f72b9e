/*
 * Handles replies for the register screen and chooses its action by the reply's tag. Tag 256 only
 * shows the server's message. Tag 257 shows the message and, when status is 1, parses the full
 * reply into a user, stores it as the current user, opens the home screen and finishes
 * registration. Any other tag is ignored.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.entity.Response;
import dorledex.com.channel.entity.UserEntity;
import dorledex.com.channel.net.message.Response2;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResultRunnable implements Runnable {
	final RegisterActivity activity;
	final Response2 result;
	final String json;

	LoginResultRunnable(RegisterActivity activity, Response2 response,
			String payload) {
		this.activity = activity;
		this.result = response;
		this.json = payload;
	}

	@Override
	public void run() {
		switch (result.getTag()) {
		case 256:
			try {
				JSONObject object = new JSONObject(json);
				Toast.makeText(activity, object.getString("message"),
						Toast.LENGTH_SHORT).show();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 257: {
			try {
				JSONObject object = new JSONObject(json);
				int status = object.getInt("status");
				Toast.makeText(activity, object.getString("message"),
						Toast.LENGTH_SHORT).show();
				if (status == 1) {
					// The token subclass keeps Response<UserEntity>, so data comes back as a typed
					// UserEntity. The same json is parsed a second time here.
					TypeToken<Response<UserEntity>> token = new UserResponseTypeToken2(this);
					Gson gson = new Gson();
					Response<UserEntity> r = gson.fromJson(json,
							token.getType());
					if (r != null) {
						// 登陆成功后初始化用户信息
						SddCApplication.setCurrentUser(r.data);
						Intent intent = new Intent(activity,
								HomeActivity.class);
						activity.startActivity(intent);
						activity.finish();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
			break;
		}
	}

}
