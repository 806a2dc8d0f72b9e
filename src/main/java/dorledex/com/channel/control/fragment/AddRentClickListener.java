/*
 * Gates a click on the current user: with no user it shows a short toast, with rent validation
 * status 1 it opens AddRentClientActivity, and with any other status it shows a different toast.
 */
package dorledex.com.channel.control.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.control.activity.AddRentClientActivity;

class AddRentClickListener implements View.OnClickListener {
    final FragmentCustomer customerFragment;

    AddRentClickListener(FragmentCustomer customerFragment) {
        this.customerFragment = customerFragment;
    }

    @Override
    public void onClick(View view) {
        if (SddCApplication.getCurrentUser() == null) {
            Toast.makeText(customerFragment.getActivity(), "未登录", Toast.LENGTH_SHORT).show();
        } else {
            if (SddCApplication.getCurrentUser().getChannelRentValidateStatus() == 1) {
                Intent intent = new Intent(customerFragment.getActivity(), AddRentClientActivity.class);
                customerFragment.startActivity(intent);
                // Set only on the launch path, so the fragment's refresh flag is left as it was
                // whenever either toast is shown.
                customerFragment.needsRefresh = true;
            } else {
                Toast.makeText(customerFragment.getActivity(), "团租未认证", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
