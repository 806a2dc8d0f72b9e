/*
 * Shows the industry picker by adding it to the shared dialog layer and making that layer visible.
 * The picker must not already have a parent, since addView throws for such a view.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class PersonalInformationShowRunnable implements Runnable {
    final PersonalInformationActivity activity;
    PersonalInformationShowRunnable(PersonalInformationActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        this.activity.sexDialogLayout.addView(this.activity.industryPicker);
        this.activity.sexDialogLayout.setVisibility(View.VISIBLE);
    }
}
