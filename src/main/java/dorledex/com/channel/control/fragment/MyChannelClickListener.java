/*
 * Gates a click on the current user before opening MyChannelActivity: no user shows one toast,
 * rent validation status 1 opens the screen, and any other status shows another toast.
 */
package dorledex.com.channel.control.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.control.activity.MyChannelActivity;

class MyChannelClickListener implements View.OnClickListener {
    final FragmentCustomer customerFragment;

    MyChannelClickListener(FragmentCustomer customerFragment) {
        this.customerFragment = customerFragment;
    }

    @Override
    public void onClick(View view) {
        if (SddCApplication.getCurrentUser() == null) {
            Toast.makeText(customerFragment.getActivity(), "未登录", Toast.LENGTH_SHORT).show();
        } else {
            // Only status 1 passes; 0, 2 or any other value falls through to the second toast.
            if (SddCApplication.getCurrentUser().getChannelRentValidateStatus() == 1) {
                Intent intent = new Intent(customerFragment.getActivity(), MyChannelActivity.class);
                // Unlike the add-rent listener, this path leaves the fragment's needsRefresh flag
                // untouched.
                customerFragment.startActivity(intent);
            } else {
                Toast.makeText(customerFragment.getActivity(), "团租未认证", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
