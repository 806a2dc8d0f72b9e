/*
 * Lists the user's customers and links to adding a customer and to the user's channel screen.
 * initViews creates the customer list once and hands it to the adapter. loadCustomers queues a
 * search request (tag 10) with this fragment as callback, and onSuccess passes the payload text to
 * CustomerLoadTask on the UI thread. parseCustomers turns that kind of text into rows. A reload
 * happens on resume only when needsRefresh has been set.
 */
package dorledex.com.channel.control.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorledex.com.channel.adapter.CustomerAdapter;
import dorledex.com.channel.entity.CostomerEntity;
import dorledex.com.channel.entity.Response;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.sddc.R;

public class FragmentCustomer extends Fragment implements ResultCallback {
    private ListView listView;
    private CustomerAdapter adapter;
    List<CostomerEntity> customers;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_customer, container, false);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    /**
     * Set from outside to ask for one reload; onResume clears it after queuing the request, so
     * later resumes do not reload again.
     */
    boolean needsRefresh = false;

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            loadCustomers();
            needsRefresh = false;
        }
    }

    private void initViews() {

        listView = (ListView) getActivity().findViewById(R.id.fragment_customer_listview);
        customers = new ArrayList<>();
        adapter = new CustomerAdapter(getActivity(), customers);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CustomerItemClickListener(this));
        getActivity().findViewById(R.id.fragment_customer_add_customer).setOnClickListener(new AddRentClickListener(this));
        getActivity().findViewById(R.id.fragment_customer_my_channel).setOnClickListener(new MyChannelClickListener(this));
    }

    public void loadCustomers() {
        Map<String, Object> params = new HashMap<>();
        // No filters are sent; the request body is an empty map.
        HttpTask task = new HttpTask("https://www.channel-house.example/user_mobile/channelGuest/search.do", params);
        task.setCallback(this);
        QueuedRequest request = new QueuedRequest(10, task);
        TaskQueue.getInstance().enqueue(request);
    }

    final void parseCustomers(String json) {
        try {
            Type type = new CustomerListTypeToken(this).getType();

            Gson gson = new Gson();
            Response<List<CostomerEntity>> result = gson.fromJson(json, type);
            // A null parse result leaves the current rows in place. Otherwise the list the adapter
            // received in initViews is cleared and refilled as the same object, and then the
            // adapter is notified.
            if (result != null) {
                customers.clear();
                customers.addAll(result.data);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onSuccess(Response2 response2) {
        String json = response2.getPayload().toString();
        Activity activity = getActivity();
        // Skipped when the fragment has no activity, as happens after it is detached.
        if (activity != null)
            activity.runOnUiThread(new CustomerLoadTask(this, json));
    }

    /**
     * Failures change nothing, so the list keeps its last rows.
     */
    @Override
    public void onFailure(Response2 response2) {

    }
}
