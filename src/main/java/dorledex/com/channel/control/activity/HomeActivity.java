/*
 * Hosts three fragments declared in the layout (home, customer and my) and shows one at a time as
 * the tab bar is tapped. On start it asks the Umeng update agent to check for a new version on any
 * network and without delta patches. Each tab switch hides the other two fragments and shows the
 * chosen one in a single transaction. The customer tab reloads its list, and the my tab refreshes
 * its head image, on every tap.
 */
package dorledex.com.channel.control.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TabWidget;

import com.umeng.update.UmengUpdateAgent;

import dorledex.com.channel.control.fragment.FragmentCustomer;
import dorledex.com.channel.control.fragment.FragmentHome;
import dorledex.com.channel.control.fragment.FragmentMy;
import dorledex.com.sddc.R;

/**
 * 首页
 * */
public class HomeActivity extends LoadingBaseActivity implements View.OnClickListener {

    private FragmentCustomer customerFragment;
    private FragmentMy myFragment;
    private FragmentHome homeFragment;

    private TabWidget tabWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // 向友盟服务器查询更新
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setDeltaUpdate(false);
        UmengUpdateAgent.update(this);

        initDialogs();
    }

    private void initDialogs() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // The fragments come from the layout, so all three ids must be present there for the hide
        // and show calls below to work.
        homeFragment = (FragmentHome) manager
                .findFragmentById(R.id.activity_main_home);
        customerFragment = (FragmentCustomer) manager
                .findFragmentById(R.id.activity_main_customer);
        myFragment = (FragmentMy) manager.findFragmentById(R.id.activity_main_my);

        // Home is the start tab: the other two are hidden in the same commit that shows it, which
        // matches tab index 0 below.
        transaction.hide(customerFragment).hide(myFragment).show(homeFragment)
                .commit();

        tabWidget = (TabWidget) findViewById(R.id.activity_home_tab);
        tabWidget.setCurrentTab(0);

        // Listeners are set on the tab's child views rather than on the TabWidget, so the widget
        // must have at least three children.
        tabWidget.getChildAt(0).setOnClickListener(this);
        tabWidget.getChildAt(1).setOnClickListener(this);
        tabWidget.getChildAt(2).setOnClickListener(this);
    }

    @Override
    public void onClick(View target) {
        // Taps are matched by view identity against the three tab children; any other view falls
        // through with no change.
        if (target == tabWidget.getChildAt(0)) {
            tabWidget.setCurrentTab(0);
            getSupportFragmentManager().beginTransaction()
                    .hide(myFragment).hide(customerFragment).show(homeFragment)
                    .commit();
        } else if (target == tabWidget.getChildAt(1)) {
            tabWidget.setCurrentTab(1);
            getSupportFragmentManager().beginTransaction()
                    .hide(myFragment).hide(homeFragment).show(customerFragment)
                    .commit();
            
            // 加载界面
            customerFragment.loadCustomers();
        } else if (target == tabWidget.getChildAt(2)) {
            tabWidget.setCurrentTab(2);
            getSupportFragmentManager().beginTransaction().hide(homeFragment).hide(customerFragment).show(myFragment).commit();
            myFragment.refreshHeadImage();
        }
    }

}
