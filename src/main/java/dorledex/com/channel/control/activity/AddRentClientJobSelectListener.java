/*
 * Handles a pick in AddRentClientActivity's two-level job list. Only the second-level item is
 * used: its content is shown in the job field and its id is stored in the activity's postId.
 */
package dorledex.com.channel.control.activity;

import android.view.View;
import android.widget.TextView;

import dorledex.com.channel.entity.DoubleListUseEntity;
import dorledex.com.channel.widget.DoubleListLinearLayout;
import dorledex.com.sddc.R;

class AddRentClientJobSelectListener implements DoubleListLinearLayout.OnLastItemClickListener {
	final AddRentClientActivity activity;

	AddRentClientJobSelectListener(AddRentClientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void click(DoubleListUseEntity item01, DoubleListUseEntity item02) {
		TextView job= (TextView) activity.findViewById(R.id.activity_add_rent_client_job);
		job.setText(item02.getContent());
		activity.postId = item02.getId();
		// Hiding both the dialog layout and the job layout closes the picker once a choice is
		// made.
		activity.dialogLayout.setVisibility(View.GONE);
		activity.jobLayout.setVisibility(View.GONE);
	}
}
