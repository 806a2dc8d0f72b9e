/*
 * Opens CustomerDetailActivity for the tapped customer row, passing that customer's guest id as
 * the "guestId" extra, and flags the fragment for refresh.
 */
package dorledex.com.channel.control.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import dorledex.com.channel.control.activity.CustomerDetailActivity;

class CustomerItemClickListener implements AdapterView.OnItemClickListener {
    final FragmentCustomer customerFragment;

    CustomerItemClickListener(FragmentCustomer customerFragment) {
        this.customerFragment = customerFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(customerFragment.getActivity(), CustomerDetailActivity.class);
        // Position indexes the fragment's customers list directly, so that list and the adapter's
        // rows must stay in the same order and length.
        intent.putExtra("guestId", customerFragment.customers.get(position).getGuestId());
        customerFragment.startActivity(intent);
        customerFragment.needsRefresh = true;
    }
}
