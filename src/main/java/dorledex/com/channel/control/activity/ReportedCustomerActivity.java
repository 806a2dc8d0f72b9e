/*
 * Lets the user pick customers from the server list and file them against one project, whose id
 * comes from the launching Intent. loadCustomers fills the customers list shown by
 * CustomerAdapter, and each row's select image gets a CustomerSelectListener. The confirm button
 * sends the selected guest ids, but only while selectedCount is above zero. Both requests go
 * through TaskQueue, tag 153 for the list and 152 for the filing, and replies reach the UI thread
 * through ReportedCustomerResultRunnable. An overlay offers two ways to add a customer; each opens
 * another screen and closes this one.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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

import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.channel.entity.CostomerEntity;
import dorledex.com.channel.entity.Response;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.sddc.R;

public class ReportedCustomerActivity extends LoadingBaseActivity implements View.OnClickListener,ResultCallback{
    private ListView listView;
    private TextView addButton;
    private LinearLayout dialogLayout;

    /**
     * Shared with the adapter and refilled in place by parseCustomers. Each entry's select flag
     * drives both the row image and the ids sent by submitFiling.
     */
    private List<CostomerEntity> customers;
    CustomerAdapter adapter;

    /**
     * Set to -1 when the Intent has no projectId extra. It is passed unchanged to the filing
     * request and to both add screens.
     */
    private long projectId;
    /**
     * Starts at 0 and is only read in this class; onClick submits only while it is above 0.
     * Package access lets other classes in this package change it.
     */
    int selectedCount=0;
    TextView sureButton;
    TextView numText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reported_costomer);
        initViews();
        loadCustomers();
    }

    /**
     * Reads projectId and the title from the launching Intent. It creates the list and adapter
     * before any request is sent, since parseCustomers writes into them.
     */
    private void initViews(){
        projectId = getIntent().getLongExtra("projectId",-1);
        ((TextView)findViewById(R.id.activity_reported_costomer_title)).setText(""+getIntent().getStringExtra("title"));
        addButton=(TextView) findViewById(R.id.activity_reported_costomer_add);
        sureButton=(TextView) findViewById(R.id.activity_reported_costomer_sure);
        numText=(TextView) findViewById(R.id.activity_reported_costomer_num);
        listView=(ListView) findViewById(R.id.activity_reported_costomer_lv);
        customers=new ArrayList<>();
        adapter=new CustomerAdapter();
        listView.setAdapter(adapter);

        addButton.setOnClickListener(this);
        findViewById(R.id.activity_reported_costomer_sure).setOnClickListener(this);
        findViewById(R.id.main_back).setOnClickListener(this);

        dialogLayout=(LinearLayout) findViewById(R.id.dialog_layout);
        dialogLayout.setOnClickListener(this);
        findViewById(R.id.dialog_layout_book_add).setOnClickListener(this);
        findViewById(R.id.dialog_layout_add).setOnClickListener(this);
        findViewById(R.id.dialog_layout_cancle).setOnClickListener(this);

    }

    /**
     * Sends an empty body; tag 153 marks the list reply.
     */
    public void loadCustomers(){
        HashMap<String,Object> params=new HashMap<>();
        HttpTask task=new HttpTask("https://www.rental-app.example/user_mobile/channelGuest/search.do",params);
        task.setCallback(this);
        QueuedRequest request=new QueuedRequest(153,task);
        TaskQueue.getInstance().enqueue(request);
        showSmallLoading(true);
    }

    /**
     * Walks every customer in order and collects the guest id of each selected one. For example,
     * with three rows where the first and third are selected, the body holds those two ids plus
     * projectId.
     */
    public void submitFiling(){
        List<Integer> guestIds =new ArrayList<>();
        int size=customers.size();
        for (int i = 0; i <size ; i++) {
            if(customers.get(i).isSelect()){
                guestIds.add(customers.get(i).getGuestId());
            }

        }
        Map<String, Object> params = new HashMap<>();
        params.put("guestIds",guestIds);
        params.put("projectId",projectId);

        HttpTask task=new HttpTask("https://www.rental-app.example/user_mobile/channelGuestFiling/addByGuestIdsAndProjectId.do",params);
        task.setCallback(this);
        QueuedRequest request=new QueuedRequest(152,task);
        TaskQueue.getInstance().enqueue(request);
        showSmallLoading(true);
    }

    /**
     * Shows the server message whatever the status; only status 1 closes the screen. Any exception
     * is caught and ignored, so a reply that fails to parse shows nothing.
     */
    void handleFilingResult(String json){
        try {
            TypeToken<Response> typeToken = new ReportedResponseTypeToken(this);
            Gson gson=new Gson();
            Response response=gson.fromJson(json, typeToken.getType());
            if(response!=null){
                Toast.makeText(this,response.message,Toast.LENGTH_SHORT).show();
                if(response.status==1){
                    finish();
                }
            }
        }catch (Exception e){}
    }

    /**
     * A successful parse replaces the whole list with the reply's data; any exception thrown along
     * the way is caught and ignored.
     */
    void parseCustomers(String json){
        try {
            TypeToken<Response<List<CostomerEntity>>> typeToken = new CustomerResponseTypeToken(this);
            Gson gson=new Gson();
            Response<List<CostomerEntity>> response=gson.fromJson(json, typeToken.getType());
            if(response!=null){
                customers.clear();
                customers.addAll(response.data);
                adapter.notifyDataSetChanged();
            }
        }catch (Exception e){}
    }

    @Override
    public void onSuccess(Response2 response) {
        showSmallLoading(false);
        String json = response.getPayload().toString();
        runOnUiThread(new ReportedCustomerResultRunnable(this,response,json));
    }

    @Override
    public void onFailure(Response2 response) {
        runOnUiThread(new ApiEventRunnable(this, response));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_back:
                finish();
                break;

            case R.id.dialog_layout:
                dialogLayout.setVisibility(dialogLayout.GONE);
                break;

            case R.id.activity_reported_costomer_add:
                dialogLayout.setVisibility(dialogLayout.VISIBLE);
                break;
            case R.id.activity_reported_costomer_sure:
                if(selectedCount>0){
                    submitFiling();
                }
                break;

            case R.id.dialog_layout_book_add:
                dialogLayout.setVisibility(View.GONE);
                // This activity finishes after starting the address-book screen, which takes it
                // off the back stack, so going back from the next screen does not return here.
                Intent intent=new Intent(this,AddressBookActivity.class);
                intent.putExtra("projectId",projectId);
                startActivity(intent);
                finish();
                break;

            case R.id.dialog_layout_add:
                dialogLayout.setVisibility(View.GONE);
                 // The intent variable declared in the previous case is still in scope, because a
                 // switch body is one block, so here it is reassigned rather than declared again.
                 intent=new Intent(this,AddRentClientActivity.class);
                intent.putExtra("projectId",projectId);
                startActivity(intent);
                finish();
                break;

            case R.id.dialog_layout_cancle:
                dialogLayout.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }



    /**
     * Rows map one to one onto customers; getItem returns the position itself, not the entity.
     */
    class CustomerAdapter extends BaseAdapter{
        /**
         * Gives the outer activity to anything holding the adapter, such as the
         * CustomerSelectListener built in getView.
         */
        final ReportedCustomerActivity activity = ReportedCustomerActivity.this;
        private CustomerAdapter() {}

        @Override
        public int getCount() {
            return customers.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is filled in again completely, including the select image in both
            // branches, so nothing carries over from the entity it showed before.
            if(convertView==null){
                convertView = LayoutInflater.from(ReportedCustomerActivity.this).inflate(R.layout.item_reported_custmoer, null);
            }
            CostomerEntity customerEntity=customers.get(position);
            ((TextView)convertView.findViewById(R.id.item_reported_customer_name)).setText(customerEntity.getRealName());
            ((TextView)convertView.findViewById(R.id.item_reported_customer_phone)).setText(customerEntity.getPhone());

            ((TextView)convertView.findViewById(R.id.item_reported_customer_tag_1)).setText(customerEntity.getIndustryCategoryName());
            ((TextView)convertView.findViewById(R.id.item_reported_customer_tag_2)).setText(customerEntity.getBrandName());

            ((TextView)convertView.findViewById(R.id.item_reported_customer_projects)).setText(customerEntity.getHistoryFilingProjectNameList().toString());

            // The icon follows isSelect. setOnClickListener replaces any listener left on a
            // recycled view with one bound to this row's entity.
            ImageView imageView=(ImageView) convertView.findViewById(R.id.item_reported_customer_select);
            if(customerEntity.isSelect()){
                imageView.setImageResource(R.drawable.btn_choose_d);
            }else {
                imageView.setImageResource(R.drawable.btn_choose_n);
            }
            imageView.setOnClickListener(new CustomerSelectListener(this,customerEntity));
            return convertView;
        }
    }
}
