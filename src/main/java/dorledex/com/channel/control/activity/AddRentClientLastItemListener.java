/*
 * Handles the final pick in the two-level industry picker on the rent client form. It shows the
 * chosen item's text in the industry field, stores its id on the activity and hides the picker.
 */
package dorledex.com.channel.control.activity;

import android.view.View;
import android.widget.TextView;

import dorledex.com.channel.entity.DoubleListUseEntity;
import dorledex.com.channel.widget.DoubleListLinearLayout;
import dorledex.com.sddc.R;

class AddRentClientLastItemListener implements DoubleListLinearLayout.OnLastItemClickListener {
    final AddRentClientActivity activity;

    AddRentClientLastItemListener (AddRentClientActivity activity) {
        this.activity = activity;
    }
    @Override
    public void click(DoubleListUseEntity entity, DoubleListUseEntity last) {
        ((TextView)this.activity.findViewById(R.id.activity_add_rent_client_industry))
                .setText(last.getContent());
        // Only the second-level item is used here; the first-level entity argument is not read.
        this.activity.industryId = last.getId();
        // Both the dim layer and the picker are hidden after a choice.
        this.activity.dialogLayout.setVisibility(View.GONE);
        this.activity.industryLayout.setVisibility(View.GONE);
    }
}
