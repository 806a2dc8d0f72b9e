/*
 * Handles the login reply. The JSON "message" is shown as a toast, and only status 1 leads on: the
 * body is read again with Gson, the user is stored on SddCApplication and HomeActivity is opened.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.entity.Response;
import dorledex.com.channel.entity.UserEntity;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResultTask implements Runnable {
	final LoginActivity activity;
	final String json;

	LoginResultTask(LoginActivity activity, String json) {
		this.activity = activity;
		this.json = json;
	}

	@Override
	public void run() {
		JSONObject object = null;
		try {
			object = new JSONObject(json);
			// A reply without "status" or "message" throws JSONException before any toast, and the
			// exception is only printed.
			int code = object.getInt("status");
			Toast.makeText(activity, object.getString("message"), Toast.LENGTH_SHORT).show();
			if (code == 1) {
				// The same body is read a second time by Gson through the typed token, so "data"
				// maps to a UserEntity.
				TypeToken<Response<UserEntity>> token = new UserResponseTypeToken(this);
				Response<UserEntity> entity = new Gson().fromJson(json, token.getType());
				if (entity != null) {
					SddCApplication.setCurrentUser(entity.data);
					Intent intent = new Intent(activity, HomeActivity.class);
					activity.startActivity(intent);
					// finish() takes the login screen off the back stack once home is open. A null
					// entity skips all of this.
					activity.finish();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
