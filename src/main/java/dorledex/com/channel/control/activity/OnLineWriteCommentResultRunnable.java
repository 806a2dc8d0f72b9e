/*
 * Handles the server reply after a comment is posted. It parses the JSON, shows its message in a
 * toast and acts on the status: 1 closes the screen and -2 opens the login screen.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class OnLineWriteCommentResultRunnable implements Runnable {
    final OnLineWriteCommentActivity activity;
    final String json;
    OnLineWriteCommentResultRunnable(OnLineWriteCommentActivity activity, String json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObject = new JSONObject(this.json);
            // Both keys are required; if either is missing, getString or getInt throws
            // JSONException, and the catch toasts the exception message instead.
            String message = jsonObject.getString("message");
            int status = jsonObject.getInt("status");
            Toast.makeText(this.activity.getBaseContext(), message, Toast.LENGTH_SHORT).show();
            if(1 == status) {
                this.activity.finish();
            }
            else if(status == -2) {
                Intent intent = new Intent(this.activity.getApplicationContext(), LoginActivity.class);
                this.activity.startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this.activity.getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
