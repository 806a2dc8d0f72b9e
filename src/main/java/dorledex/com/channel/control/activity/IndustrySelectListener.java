/*
 * Handles a pick in AuthenActivity's two-level industry list by putting the item's text into the
 * industry field and its id into the shared entity, then hiding the overlay and the list.
 */
package dorledex.com.channel.control.activity;

import android.view.View;
import android.widget.TextView;

import dorledex.com.channel.entity.DoubleListUseEntity;
import dorledex.com.channel.widget.DoubleListLinearLayout;
import dorledex.com.sddc.R;

class IndustrySelectListener implements DoubleListLinearLayout.OnLastItemClickListener {
    final AuthenActivity activity;

    IndustrySelectListener(AuthenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void click(DoubleListUseEntity parent, DoubleListUseEntity item) {
        TextView text = (TextView)activity.findViewById(R.id.activity_authen_industry);
        text.setText(item.getContent());

        // The id becomes the entity's industry category id.
        activity.entity.setIndustryCategoryId(item.getId());

        activity.dialogLayout.setVisibility(View.GONE);
        activity.industryList.setVisibility(View.GONE);
    }
}
