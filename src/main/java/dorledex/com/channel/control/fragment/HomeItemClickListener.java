/*
 * Routes a tap on a home list item by the current user's state: no user opens LoginActivity, rent
 * validation status 1 opens RentInfoActivity for the tapped house, status 2 shows a toast, and any
 * other status opens AuthenActivity.
 */
package dorledex.com.channel.control.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.control.activity.AuthenActivity;
import dorledex.com.channel.control.activity.LoginActivity;
import dorledex.com.channel.control.activity.RentInfoActivity;

class HomeItemClickListener implements AdapterView.OnItemClickListener {
        final FragmentHome homeFragment;

        HomeItemClickListener(FragmentHome homeFragment) {
            this.homeFragment = homeFragment;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (SddCApplication.getCurrentUser() == null) {
                Intent intent = new Intent(homeFragment
                        .getActivity(), LoginActivity.class);
                homeFragment.startActivity(intent);
            } else {
                if (SddCApplication.getCurrentUser().getChannelRentValidateStatus() == 1) {
                    Intent intent = new Intent(homeFragment
                            .getActivity(), RentInfoActivity.class);
                    // Position indexes houseEntities directly, so that list must match the adapter
                    // rows; the house id and name travel as the "houseid" and "housename" extras.
                    intent.putExtra("houseid", homeFragment.houseEntities.get(position).getHouseId());
                    intent.putExtra("housename", homeFragment.houseEntities.get(position).getHouseName());
                    homeFragment.startActivity(intent);
                } else if (SddCApplication.getCurrentUser().getChannelRentValidateStatus() == 2) {
                    Toast.makeText(homeFragment.getActivity(), "团租认证审核中！", Toast.LENGTH_SHORT).show();
                } else {
                    // Every status other than 1 and 2, including 0 or a negative value, sends the
                    // user to AuthenActivity.
                    Intent intent = new Intent(homeFragment
                            .getActivity(), AuthenActivity.class);
                    homeFragment.startActivity(intent);
                }
            }
        }
    }
