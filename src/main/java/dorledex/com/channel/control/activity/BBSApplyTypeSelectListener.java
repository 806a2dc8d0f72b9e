/*
 * Handles a pick from the last level of a two-level type list. It hides the activity's type
 * dialog, shows the picked item's text in the type field, and stores both levels on the activity
 * for later use.
 */
package dorledex.com.channel.control.activity;

import android.widget.TextView;

import dorledex.com.channel.entity.DoubleListUseEntity;
import dorledex.com.channel.widget.DoubleListLinearLayout;
import dorledex.com.sddc.R;

class BBSApplyTypeSelectListener implements DoubleListLinearLayout.OnLastItemClickListener{

	final BBSApplyActivity activity;

	BBSApplyTypeSelectListener(BBSApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void click(DoubleListUseEntity parent, DoubleListUseEntity lastItem) {

		activity.typeDialog.hide();
		TextView textView = (TextView) activity.findViewById(R.id.abapply_typetext);
		textView.setText(lastItem.getContent());

		activity.category1 = parent;
		activity.category2 = lastItem;

	}
}
