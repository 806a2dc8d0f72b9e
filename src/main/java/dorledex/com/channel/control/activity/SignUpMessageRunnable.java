/*
 * Shows the message from a sign-up reply as a toast on WatchSignUpActivity and opens LoginActivity
 * when the status is -2.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class SignUpMessageRunnable implements Runnable {
    final WatchSignUpActivity activity;
    final String json;

    SignUpMessageRunnable(WatchSignUpActivity activity, String json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject jobj = new JSONObject(json);
            String message = jobj.getString("message");

            Toast.makeText(activity.getBaseContext(), message, Toast.LENGTH_SHORT).show();

            // status is read after the toast, so a reply missing status still shows its message
            // before the catch runs.
            int status = jobj.getInt("status");

            if (status == -2) {
                Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);

                activity.startActivity(intent);
            }
        } catch (JSONException e) {

            // On a parse error, the exception's own message is shown as the toast.
            e.printStackTrace();
            Toast.makeText(activity.getBaseContext(),
                    e.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
