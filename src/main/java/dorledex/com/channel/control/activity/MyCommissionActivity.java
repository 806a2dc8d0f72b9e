/*
 * Shows the user's commission totals and a list of commission records filtered by a type of 0 or
 * 1, chosen by tapping one of two header layouts. onCreate finds the views and queues two
 * requests: the totals with code 256 and the list for the current type with code 257. Both replies
 * arrive in onSuccess, which posts the response and its body to the UI thread.
 * parseCommissionCount fills the two total texts from a JSON object. parseCommissionList decodes
 * the records with Gson into the commissions list, which the inner adapter shares. The adapter
 * reads currentType when it draws each row to choose that row's label.
 */
package dorledex.com.channel.control.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorledex.com.channel.entity.CommissionEntity;
import dorledex.com.channel.entity.Response;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.channel.util.CommonUtil;
import dorledex.com.sddc.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCommissionActivity extends LoadingBaseActivity implements
        View.OnClickListener, ResultCallback {

    private ListView commissionListView;

    private LinearLayout unpaidLayout, paidLayout;
    private TextView unpaidText, paidText;

    /**
     * Holds 0 or 1. It is sent as the list type and read by the adapter for the row label. It
     * starts at 0, the value the first header layout sets.
     */
    private int currentType = 0;

    /**
     * The adapter receives this same reference, and parseCommissionList clears and refills it in
     * place.
     */
    private List<CommissionEntity> commissions;
    /**
     * Stays null until the first response that carries data, so every use below checks it first.
     */
    private CommissionAdapter commissionAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_commission);
        initViews();
        loadCommissionCount();

        loadCommissionList();
    }

    private void initViews() {
        commissionListView = (ListView) findViewById(R.id.activity_my_commission_lv);
        unpaidLayout = (LinearLayout) findViewById(R.id.activity_my_commission_layout_1);
        paidLayout = (LinearLayout) findViewById(R.id.activity_my_commission_layout_2);
        unpaidText = (TextView) findViewById(R.id.activity_my_commission_yj_1);
        paidText = (TextView) findViewById(R.id.activity_my_commission_yj_2);

        unpaidLayout.setOnClickListener(this);
        paidLayout.setOnClickListener(this);
        findViewById(R.id.main_back).setOnClickListener(this);

        commissions = new ArrayList<CommissionEntity>();
    }

    private void loadCommissionCount() {
        Map<String, Object> params = new HashMap<String, Object>();
        HttpTask task = new HttpTask(
                "https://www.property-portal.example/user_mobile/channelGuestFiling/count/myCommission.do",
                params);
        task.setCallback(this);
        QueuedRequest request = new QueuedRequest(256, task);
        TaskQueue.getInstance().enqueue(request);
        showSmallLoading(true);
    }

    private void loadCommissionList() {
        Map<String, Object> params = new HashMap<String, Object>();
        Map<String, Object> data = new HashMap<String, Object>();
        // The current type is nested under "params", for example {"params":{"type":1}} after the
        // second header is tapped.
        data.put("type", currentType);
        params.put("params", data);
        HttpTask task = new HttpTask(
                "https://www.property-portal.example/user_mobile/channelGuestFiling/myCommissioinList.do", params);
        task.setCallback(this);
        QueuedRequest request = new QueuedRequest(257, task);
        TaskQueue.getInstance().enqueue(request);
        showSmallLoading(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_back:
                finish();
                break;
            case R.id.activity_my_commission_layout_1:
                // Tapping the header that is already active does nothing, so no duplicate request
                // is queued. A real switch moves the highlight drawable, whites out the other
                // header and reloads the list.
                if (currentType != 0) {
                    currentType = 0;
                    unpaidLayout.setBackgroundResource(R.drawable.line_blue_9);
                    paidLayout.setBackgroundColor(Color.WHITE);
                    loadCommissionList();
                }
                break;
            case R.id.activity_my_commission_layout_2:
                if (currentType != 1) {
                    currentType = 1;
                    paidLayout.setBackgroundResource(R.drawable.line_blue_9);
                    unpaidLayout.setBackgroundColor(Color.WHITE);
                    loadCommissionList();
                }
                break;
        }
    }

    /**
     * When status is 1, the two totals are copied from data into the header texts as strings. Any
     * other status shows the reply's message as a toast. A missing key or malformed body throws
     * JSONException, which is only printed, so the texts keep their old values.
     */
    final void parseCommissionCount(String body) {
        try {
            JSONObject json = new JSONObject(body);
            int status = json.getInt("status");
            if (status == 1) {
                JSONObject data = json.getJSONObject("data");
                unpaidText.setText(data.getString("unpaidCommission"));
                paidText.setText(data.getString("paidCommission"));
            } else {
                Toast.makeText(this, json.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    final void parseCommissionList(String body) {
        try {
            // Clearing happens before decoding, so a null data field or a thrown exception leaves
            // an empty list. The refresh that follows then shows no rows.
            commissions.clear();
            Gson gson = new Gson();
            TypeToken<Response<List<CommissionEntity>>> type = new MyCommissionListType(this);
            Response<List<CommissionEntity>> response = gson.fromJson(body, type.getType());
            if (response.data == null) {
                if (commissionAdapter != null) {
                    commissionAdapter.notifyDataSetChanged();
                }
            } else {
                // The first reply with data creates the adapter around the commissions reference
                // and attaches it to the list view. Later replies only refill that same list
                // before the shared notify.
                if (commissionAdapter == null) {
                    commissions.addAll(response.data);
                    commissionAdapter = new CommissionAdapter(
                            this, commissions);
                    commissionListView.setAdapter(commissionAdapter);
                } else {
                    commissions.addAll(response.data);
                }
                commissionAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (commissionAdapter != null) {
                commissionAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onSuccess(final Response2 response) {
        // Hides the loading indicator, then passes the response and its payload text to
        // MyCommissionResultRunnable on the UI thread.
        showSmallLoading(false);
        final String body = response.getPayload().toString();
        runOnUiThread(new MyCommissionResultRunnable(this, response, body));
    }

    @Override
    public void onFailure(Response2 response) {
        runOnUiThread(new ApiEventRunnable(this, response));
    }

    public class CommissionAdapter extends BaseAdapter {
        private List<CommissionEntity> items;
        private Context context;

        public CommissionAdapter(Context context, List<CommissionEntity> items) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the entity. getView reads the entity from items
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.item_commission, null);
            }
            CommissionEntity item = items.get(position);
            ((TextView) convertView.findViewById(R.id.item_commission_name)).setText(item.getRealName() + "(" + item.getPhone() + ")");

            // The label depends on the tab selected when the row is drawn, not on the record: type
            // 0 gets the first prefix and any other value gets the second.
            if (currentType == 0) {
                ((TextView) convertView.findViewById(R.id.item_commission_yj)).setText("待结佣金：" + item.getCommission() + "元");
            } else {
                ((TextView) convertView.findViewById(R.id.item_commission_yj)).setText("已结佣金：" + item.getCommission() + "元");
            }
            ((TextView) convertView.findViewById(R.id.item_commission_title)).setText(item.getProjectName());
            ((TextView) convertView.findViewById(R.id.item_commission_time)).setText(CommonUtil.formatDateTime(item.getPayCommissionTime()));

            return convertView;
        }

    }
}
