/*
 * Handles a pick in AuthenActivity's two-level city list by putting the item's text into the city
 * field and its id into the shared entity, then hiding the overlay and the list.
 */
package dorledex.com.channel.control.activity;

import android.view.View;
import android.widget.TextView;

import dorledex.com.channel.entity.DoubleListUseEntity;
import dorledex.com.channel.widget.DoubleListLinearLayout;
import dorledex.com.sddc.R;

class CitySelectListener implements DoubleListLinearLayout.OnLastItemClickListener {
    final AuthenActivity activity;

    CitySelectListener(AuthenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void click(DoubleListUseEntity parent, DoubleListUseEntity item) {
        TextView text = (TextView)activity.findViewById(R.id.activity_authen_city);
        text.setText(item.getContent());

        // The entity stores the city's id; the text is only for display.
        activity.entity.setCityId(item.getId());

        activity.dialogLayout.setVisibility(View.GONE);
        activity.cityList.setVisibility(View.GONE);
    }
}
