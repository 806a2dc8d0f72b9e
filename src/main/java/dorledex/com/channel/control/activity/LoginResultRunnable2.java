/*
 * Handles a login reply on StartActivity. Status 1 parses the body with Gson into a
 * Response<UserEntity>, saves its data as the current user and opens HomeActivity. Any other
 * status, a null parse result or malformed JSON shows the register and login buttons again.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.entity.Response;
import dorledex.com.channel.entity.UserEntity;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResultRunnable2 implements Runnable {
    final StartActivity activity;
    final String json;

    LoginResultRunnable2(StartActivity activity, String json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject obj = new JSONObject(json);
            // getInt throws JSONException when status is missing or not a number, which lands in
            // the catch and shows the buttons.
            int status = obj.getInt("status");

            if (status == 1) {
                // UserResponseType carries the full generic type so Gson builds a UserEntity for
                // data instead of a plain map.
                TypeToken<Response<UserEntity>> type = new UserResponseType(this);
                Gson gson = new Gson();
                Response<UserEntity> response = gson.fromJson(json, type.getType());
                if (response != null) {
                    SddCApplication.setCurrentUser(response.data);
                    Intent intent = new Intent(activity, HomeActivity.class);
                    activity.startActivity(intent);
                } else {
                    activity.registerButton.setVisibility(View.VISIBLE);
                    activity.loginButton.setVisibility(View.VISIBLE);
                }
            } else {
                activity.registerButton.setVisibility(View.VISIBLE);
                activity.loginButton.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.registerButton.setVisibility(View.VISIBLE);
            activity.loginButton.setVisibility(View.VISIBLE);
        }
    }
}
