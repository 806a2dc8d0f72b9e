/*
 * Shows customers in the item_customer layout: name, phone, guest type, a group-rent label, and
 * the last log line. Each row gets its own CustomerCallListener, so tapping the phone icon dials
 * that row's customer.
 */
package dorledex.com.channel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import dorledex.com.channel.entity.CostomerEntity;
import dorledex.com.channel.util.CommonUtil;
import dorledex.com.sddc.R;

public class CustomerAdapter extends BaseAdapter {

    private List<CostomerEntity> customers;

    Context context;

    /**
     * Leaves customers and context null, so getCount and getView can only work with an adapter
     * built by the other constructor.
     */
    public CustomerAdapter(){

    }

    public CustomerAdapter(Context context, List<CostomerEntity> customers) {
        this.customers = customers;
        this.context = context;
    }

    @Override
    public int getCount() {
        return customers.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the customer entity.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_customer, null);
        }
        CostomerEntity customer = customers.get(i);
        ((TextView) view.findViewById(R.id.item_customer_name)).setText(customer.getRealName());
        ((TextView) view.findViewById(R.id.item_customer_phone)).setText(customer.getPhone());
        ((TextView) view.findViewById(R.id.item_customer_user_type)).setText(customer.getGuestTypeName());
        // Type 1 marks a group-rent customer; any other type clears the label so a recycled view
        // does not keep it.
        if (customer.getType() == 1) {
            ((TextView) view.findViewById(R.id.item_customer_user_type_2)).setText("团租客户");
        } else {
            ((TextView) view.findViewById(R.id.item_customer_user_type_2)).setText("");
        }
        TextView bottomText = (TextView) view.findViewById(R.id.item_customer_time_and_title);
        // A zero time means no log entry and hides the line; a recycled view shows it again.
        if (customer.getLastLogTime() == 0) {
            bottomText.setVisibility(View.GONE);
        } else {
            bottomText.setVisibility(View.VISIBLE);
            bottomText.setText(CommonUtil.formatDateTime(customer.getLastLogTime()) + "  " + customer.getLastLogContent());
        }
        ((ImageView) view.findViewById(R.id.item_customer_call_img)).setOnClickListener(new CustomerCallListener(this, customer));
        return view;
    }

}
