/*
 * Dials the customer's phone through CommonUtil.callPhone. It casts the adapter's context to
 * Activity, so the adapter must be built with an Activity.
 */
package dorledex.com.channel.adapter;

import android.app.Activity;
import android.view.View;

import dorledex.com.channel.entity.CostomerEntity;
import dorledex.com.channel.util.CommonUtil;

class CustomerCallListener implements View.OnClickListener {

    final CustomerAdapter adapter;

    final CostomerEntity customer;

    CustomerCallListener(CustomerAdapter adapter, CostomerEntity entity) {
        this.adapter = adapter;
        this.customer = entity;
    }

    @Override
    public void onClick(View view) {
        CommonUtil.callPhone((Activity) adapter.context, customer.getPhone());
    }
}
