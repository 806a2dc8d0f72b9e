/*
 * Applies the server's reply to a profile change on the personal info screen. It parses the JSON,
 * toasts its message and reads the status. The activity's gender field tells which change was
 * sent: -1 means an industry change and any other value a gender change. On success the new value
 * is copied into the application's current user and shown; a failed industry change puts back the
 * stored name.
 */
package dorledex.com.channel.control.activity;

import android.widget.TextView;
import android.widget.Toast;

import dorledex.com.channel.control.SddCApplication;
import dorledex.com.sddc.R;

import org.json.JSONException;
import org.json.JSONObject;

class PersonalInformationResultRunnable implements Runnable {
    final PersonalInformationActivity activity;
    final String json;
    PersonalInformationResultRunnable(PersonalInformationActivity activity, String json) {
        this.activity = activity;
        this.json = json;
    }

    public void run() {
        try {
            JSONObject jsonObject = new JSONObject(this.json);
            String message = jsonObject.getString("message");
            // A missing message or status throws JSONException, which is only printed, so no toast
            // appears.
            int status = jsonObject.getInt("status");
            Toast.makeText(this.activity.getBaseContext(), message, Toast.LENGTH_SHORT).show();
            // A failed gender change leaves sexText as it was, since it is only set on success.
            if(status == 1) {
                if(this.activity.gender == -1) {
                    /*修改行业成功*/
                    SddCApplication.getCurrentUser().setIndustryCategoryId(this.activity.industryCategoryId);
                    SddCApplication.getCurrentUser().setIndustryName(this.activity.pendingValue);
                    ((TextView)this.activity.findViewById(R.id.activity_personal_information_industry))
                            .setText(this.activity.pendingValue);
                }
                else {
                    SddCApplication.getCurrentUser().setGender(this.activity.gender);
                    // A gender of 1 shows "男"; every other value shows "女".
                    if(1 == this.activity.gender) {
                        this.activity.sexText.setText("男");
                    }
                    else {
                        this.activity.sexText.setText("女");
                    }
                }
            }
            else if(this.activity.gender == -1) {
                // the industry change failed: the picked industry, shown at once, gives way to the stored one
                ((TextView)this.activity.findViewById(R.id.activity_personal_information_industry))
                        .setText(SddCApplication.getCurrentUser().getIndustryName());
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
