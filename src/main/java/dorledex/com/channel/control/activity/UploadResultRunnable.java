/*
 * Runs on the UI thread after ImageUploadRunnable stores a reply. It ends the upload state, parses
 * the reply, toasts its message, and on status 1 saves the first returned image path into the id
 * card field chosen by photoTarget. On any other status it shows a failure image in the matching
 * preview.
 */
package dorledex.com.channel.control.activity;

import android.widget.Toast;

import dorledex.com.sddc.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UploadResultRunnable implements Runnable {
    final ImageUploadRunnable parent;

    UploadResultRunnable(ImageUploadRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        try {

            // The flag and spinner are cleared before parsing, so they reset even when the reply
            // turns out to be malformed.
            parent.activity.uploading = false;
            parent.activity.showSmallLoading(false);

            // A null reply skips the toast and leaves every field and preview unchanged.
            if (parent.activity.uploadReply != null) {
                JSONObject jobj = new JSONObject(parent.activity.uploadReply);
                int status = jobj.getInt("status");

                Toast.makeText(parent.activity.getApplication(),
                        jobj.getString("message"),
                        Toast.LENGTH_SHORT).show();

                if (1 == status) {
                    // Only the first entry of the data array is used, with surrounding whitespace
                    // trimmed.
                    JSONArray ja = jobj.getJSONArray("data");
                    String authenImage = ja.getString(0).trim();

                    // Target 1 is the id card front; target 2 goes to idCardBackImage; any other
                    // value is ignored.
                    switch (parent.activity.photoTarget) {
                        case 1:
                            parent.activity.idCardImage = authenImage;

                            break;

                        case 2:
                            parent.activity.idCardBackImage = authenImage;

                            break;
                    }
                } else {
                    // For a status other than 1, target 1 marks the front preview and target 2 the
                    // back preview as failed; any other target changes nothing.
                    switch (parent.activity.photoTarget) {
                        case 1:
                            parent.activity.idImage
                                    .setImageResource(R.drawable.load_fail);
                            break;

                        case 2:
                            parent.activity.idImageBack
                                    .setImageResource(R.drawable.load_fail);
                            break;
                    }
                }
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }
}
