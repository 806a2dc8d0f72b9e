/*
 * Toggles one customer's selection in ReportedCustomerActivity and keeps the running count, its
 * label and the confirm button's look in step, then redraws the list.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

import dorledex.com.channel.entity.CostomerEntity;
import dorledex.com.sddc.R;

class CustomerSelectListener implements View.OnClickListener {
    final ReportedCustomerActivity.CustomerAdapter adapter;
    final CostomerEntity customer;

    CustomerSelectListener(ReportedCustomerActivity.CustomerAdapter adapter, CostomerEntity customer) {
        this.adapter = adapter;
        this.customer = customer;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped first and the count follows the new state: with 2 selected, tapping
        // an unselected row makes it 3, and tapping a selected row makes it 1.
        customer.setIsSelect(!customer.isSelect());
        if (customer.isSelect())
            adapter.activity.selectedCount++;
        else adapter.activity.selectedCount--;

        adapter.activity.numText.setText("已选择报备客户 " + adapter.activity.selectedCount + " 个");

        // The button is blue while at least one customer is selected and gray at zero or below.
        if (adapter.activity.selectedCount > 0) {

            adapter.activity.sureButton.setBackgroundResource(R.drawable.shape_blue_frame_solid_10);
        } else {

            adapter.activity.sureButton.setBackgroundResource(R.drawable.shape_gray_ccc_frame_solid_10);
        }
        adapter.activity.adapter.notifyDataSetChanged();
    }
}
