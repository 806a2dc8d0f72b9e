/*
 * Shows the message from a JSON reply as a toast on ToolsChildActivity and closes the screen when
 * the status is 1.
 */
package dorledex.com.channel.control.activity;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class ShowMessageRunnable implements Runnable {
    final ToolsChildActivity activity;
    final String json;

    ShowMessageRunnable(ToolsChildActivity activity, String json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject obj = new JSONObject(json);
            int status = obj.getInt("status");

            Toast.makeText(activity.getBaseContext(),
                    obj.getString("message"),
                    Toast.LENGTH_SHORT).show();

            // Only status 1 closes the screen; any other status just shows the message. Malformed
            // JSON is only printed, with no toast.
            if (status == 1) {
                activity.finish();
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }
}
