/*
 * Handles a pick in Authen2Activity's two-level post list by putting the item's text into the job
 * field and its id into the authen record, then hiding the overlay and the picker.
 */
package dorledex.com.channel.control.activity;

import android.view.View;
import android.widget.TextView;

import dorledex.com.channel.entity.DoubleListUseEntity;
import dorledex.com.channel.widget.DoubleListLinearLayout;
import dorledex.com.sddc.R;

class JobSelectListener implements DoubleListLinearLayout.OnLastItemClickListener {
    final Authen2Activity activity;

    JobSelectListener(Authen2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void click(DoubleListUseEntity parent, DoubleListUseEntity item) {
        TextView text = (TextView)activity.findViewById(R.id.activity_authen_job);
        text.setText(item.getContent());

        // The chosen item's id is saved as the post id.
        activity.authen.setPostId(item.getId());

        activity.dialogLayout.setVisibility(View.GONE);
        activity.jobPicker.setVisibility(View.GONE);
    }
}
