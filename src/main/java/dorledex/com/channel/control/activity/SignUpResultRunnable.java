/*
 * Handles the final sign-up reply on WatchSignUpActivity: it shows the message, opens
 * LoginActivity on status -2, and on status 1 closes both this screen and the house group screen.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class SignUpResultRunnable implements Runnable {
    final WatchSignUpActivity activity;
    final String json;

    SignUpResultRunnable(WatchSignUpActivity activity, String json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject jobj = new JSONObject(json);
            String message = jobj.getString("message");
            int status = jobj.getInt("status");

            // message and status are both read before anything else happens, so a reply missing
            // either field skips the navigation and the toast and goes straight to the catch.
            if (status == -2) {
                Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);

                activity.startActivity(intent);
            }

            Toast.makeText(activity.getBaseContext(), message, Toast.LENGTH_SHORT).show();

            if (status == 1) {
                // This reads the static currentActivity, which must be set, or the call throws
                // before this screen finishes.
                WatchHouseGroupActivity.currentActivity.finish();
                activity.finish();
            }
        } catch (JSONException e) {

            e.printStackTrace();
            Toast.makeText(activity.getBaseContext(),
                    e.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
