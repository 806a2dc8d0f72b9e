/*
 * Works like MyCommissionActivity but for public commissions: it has its own layout, its own count
 * and list endpoints, and its own row labels. onCreate queues the totals request with code 256 and
 * the list request for type 0 with code 257. Each header tap that changes currentType requests the
 * list again. onSuccess posts each reply to the UI thread through
 * MyPublicCommissionResultRunnable. The parse methods write the totals into two texts and refill
 * the commissions list shared with PublicCommissionAdapter, which labels each row by the current
 * type.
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

public class MyPublicCommissionActivity extends LoadingBaseActivity implements
        View.OnClickListener, ResultCallback {

    private ListView commissionListView;

    private LinearLayout unpaidLayout, paidLayout;
    private TextView unpaidText, paidText;

    /**
     * Filter type for the list request and for the adapter's label, either 0 or 1. It begins at 0,
     * so the first list loaded is the one for the first header.
     */
    private int currentType = 0;

    /**
     * Owned by this activity and handed by reference to the adapter, so refills must happen in
     * place on this same list.
     */
    private List<CommissionEntity> commissions;
    /**
     * Created lazily inside parsePublicCommissionList, so it is null until a reply with data
     * arrives.
     */
    private PublicCommissionAdapter commissionAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_public_commission);
        initViews();
        // Both requests are queued immediately, one after the other, and each shows the loading
        // indicator while it is pending.
        loadPublicCommissionCount();

        loadPublicCommissionList();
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

    private void loadPublicCommissionCount() {
        Map<String, Object> params = new HashMap<String, Object>();
        HttpTask task = new HttpTask(
                "https://www.property-portal.example/user_mobile/channelGuestFiling/count/myPublicCommission.do",
                params);
        task.setCallback(this);
        QueuedRequest request = new QueuedRequest(256, task);
        TaskQueue.getInstance().enqueue(request);
        showSmallLoading(true);
    }

    private void loadPublicCommissionList() {
        Map<String, Object> params = new HashMap<String, Object>();
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("type", currentType);
        // Request shape is {"params":{"type":0}} on start, and type becomes 1 after the second
        // header is chosen.
        params.put("params", data);
        HttpTask task = new HttpTask(
                "https://www.property-portal.example/user_mobile/channelGuestFiling/myPublicCommissioinList.do", params);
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
                // The guard makes a repeat tap on the active header a no-op. Otherwise the new
                // type is stored, the highlight moves and the list is reloaded for it.
                if (currentType != 0) {
                    currentType = 0;
                    unpaidLayout.setBackgroundResource(R.drawable.line_blue_9);
                    paidLayout.setBackgroundColor(Color.WHITE);
                    loadPublicCommissionList();
                }
                break;
            case R.id.activity_my_commission_layout_2:
                if (currentType != 1) {
                    currentType = 1;
                    paidLayout.setBackgroundResource(R.drawable.line_blue_9);
                    unpaidLayout.setBackgroundColor(Color.WHITE);
                    loadPublicCommissionList();
                }
                break;
        }
    }

    /**
     * Only a status of 1 fills the two totals from the data object. Other statuses toast the
     * message field. Any JSONException, for example a missing paidCommission key, is printed and
     * the header texts stay unchanged.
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

    final void parsePublicCommissionList(String body) {
        try {
            // Emptied before decoding, so a reply without data, or one that fails to parse, ends
            // with zero rows on screen after the refresh.
            commissions.clear();
            Gson gson = new Gson();
            TypeToken<Response<List<CommissionEntity>>> type = new MyPublicCommissionListType(this);
            Response<List<CommissionEntity>> response = gson.fromJson(body, type.getType());
            if (response.data == null) {
                if (commissionAdapter != null) {
                    commissionAdapter.notifyDataSetChanged();
                }
            } else {
                // The adapter is built only once, around the commissions reference, on the first
                // reply with data. Later replies just append into the freshly cleared list.
                if (commissionAdapter == null) {
                    commissions.addAll(response.data);
                    commissionAdapter = new PublicCommissionAdapter(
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
        // The loading indicator is hidden before the parse work is posted to the UI thread.
        showSmallLoading(false);
        final String body = response.getPayload().toString();
        runOnUiThread(new MyPublicCommissionResultRunnable(this, response, body));
    }

    @Override
    public void onFailure(Response2 response) {
        runOnUiThread(new ApiEventRunnable(this, response));
    }

    public class PublicCommissionAdapter extends BaseAdapter {
        private List<CommissionEntity> items;
        private Context context;

        public PublicCommissionAdapter(Context context, List<CommissionEntity> items) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Gives back the position rather than the record. Rows are drawn from items directly
            // in getView.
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

            // The prefix is chosen from the active tab at draw time: type 0 uses the first
            // public-commission label and any other value the second.
            if (currentType == 0) {
                ((TextView) convertView.findViewById(R.id.item_commission_yj)).setText("待结公佣：" + item.getCommission() + "元");
            } else {
                ((TextView) convertView.findViewById(R.id.item_commission_yj)).setText("已结公佣：" + item.getCommission() + "元");
            }
            ((TextView) convertView.findViewById(R.id.item_commission_title)).setText(item.getProjectName());
            ((TextView) convertView.findViewById(R.id.item_commission_time)).setText(CommonUtil.formatDateTime(item.getPayCommissionTime()));

            return convertView;
        }

    }
}
