/*
 * Receives the final pick from a two-level DoubleListLinearLayout in ProjectApplyActivity. It
 * hides the type dialog and shows the second-level item's content in the type text view. It then
 * stores both levels on the activity as the chosen preferential category pair, and later code on
 * the activity reads that pair.
 */
package dorledex.com.channel.control.activity;

import android.widget.TextView;

import dorledex.com.channel.entity.DoubleListUseEntity;
import dorledex.com.channel.widget.DoubleListLinearLayout;
import dorledex.com.sddc.R;

class ProjectApplyTypeSelectListener implements DoubleListLinearLayout.OnLastItemClickListener {

	ProjectApplyTypeSelectListener(final ProjectApplyActivity act) {
		this.activity = act;
	}

	@Override
	public void click(DoubleListUseEntity category1,DoubleListUseEntity category2) {
		activity.typeDialog.hide();
		TextView type = (TextView) activity
				.findViewById(R.id.pro_apply_typetext);
		type.setText(category2.getContent());		
		activity.preferentialCategory1 = category1;
		activity.preferentialCategory2 = category2;
		
	}

	final ProjectApplyActivity activity;
}
