/*
 * Handles a pick in AuthenActivity's two-level background list by putting the item's text into the
 * background field and its id into the shared entity, then hiding the overlay and the list.
 */
package dorledex.com.channel.control.activity;

import android.view.View;
import android.widget.TextView;

import dorledex.com.channel.entity.DoubleListUseEntity;
import dorledex.com.channel.widget.DoubleListLinearLayout;
import dorledex.com.sddc.R;

class BackgroundSelectListener implements DoubleListLinearLayout.OnLastItemClickListener {
    final AuthenActivity activity;

    BackgroundSelectListener(AuthenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void click(DoubleListUseEntity parent, DoubleListUseEntity item) {
        TextView text = (TextView)activity.findViewById(R.id.activity_authen_background);
        text.setText(item.getContent());

        // The entity carries the item's id, not the text shown on screen.
        activity.entity.setValidateBackgroundId(item.getId());

        activity.dialogLayout.setVisibility(View.GONE);
        activity.backgroundList.setVisibility(View.GONE);
    }
}
