/*
 * Handles a pick in the two-level industry picker on the personal info screen. It chooses which
 * level's id and name to use and starts the update through modifyIndustry. It then shows the name
 * at once and hides the picker.
 */
package dorledex.com.channel.control.activity;

import android.view.View;
import android.widget.TextView;

import dorledex.com.channel.entity.DoubleListUseEntity;
import dorledex.com.channel.widget.DoubleListLinearLayout;
import dorledex.com.sddc.R;

class PersonalInformationIndustryListener implements DoubleListLinearLayout.OnLastItemClickListener {
    final PersonalInformationActivity activity;
    PersonalInformationIndustryListener(PersonalInformationActivity activity) {
        super();
        this.activity = activity;
    }

    public void click(DoubleListUseEntity entity, DoubleListUseEntity item) {
        // When the second-level item's id is 0, the first-level entity's id and name are sent; any
        // other id sends the item's own.
        if(item.getId() == 0) {
            this.activity.industryCategoryId = entity.getId();
            this.activity.pendingValue = entity.getContent();
            this.activity.modifyIndustry();
        }
        else {
            this.activity.industryCategoryId = item.getId();
            this.activity.pendingValue = item.getContent();
            this.activity.modifyIndustry();
        }
        ((TextView)this.activity.findViewById(R.id.activity_personal_information_industry))
                .setText(this.activity.pendingValue);
        // The shared dialog layer and the picker are hidden together.
        this.activity.sexDialogLayout.setVisibility(View.GONE);
        this.activity.industryPicker.setVisibility(View.GONE);
    }
}
