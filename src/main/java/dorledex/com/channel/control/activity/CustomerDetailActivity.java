/*
 * Shows one customer's details. The guest id from the launching Intent drives a request with code
 * 272, and its JSON reply is parsed into a CustomerDetailEntity. That entity fills a header view
 * and supplies the project list that CustomerAdapter draws, where each row's numeric status picks
 * a progress image, up to six stage labels and an optional tag button. applyShowing sends a
 * request with code 273, and on a success status the row at the shared position field is moved to
 * status 2 and redrawn. Both requests report back through onSuccess, which dispatches on the tag,
 * or through onFailure.
 */
package dorledex.com.channel.control.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import dorledex.com.channel.entity.CustomerDetailEntity;
import dorledex.com.channel.entity.GuestEntity;
import dorledex.com.channel.entity.Response;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.channel.util.CommonUtil;
import dorledex.com.sddc.R;

/**
 * @desc 客户详情
 */

public class CustomerDetailActivity extends LoadingBaseActivity implements
        View.OnClickListener, ResultCallback {

    /**
     * Id of the customer to load. It is -1 when the Intent carried none, and onCreate then closes
     * the screen before any request is sent.
     */
    private int guestId;
    /**
     * Header holding the customer's own fields. It is added above the project rows only once the
     * detail reply has arrived.
     */
    private View headView;
    /**
     * ListView that shows the header and one row per project. It stays unset until initDialogs
     * runs after a parsed reply.
     */
    private ListView listView;
    private CustomerAdapter adapter;
    /**
     * Index into guests of the row that an apply result updates. handleApplyResult reads it, and
     * as an int field it is 0 until something assigns it.
     */
    int position;
    /**
     * This same list object is handed to CustomerAdapter. Rows added here, or status changes made
     * in handleApplyResult, therefore show after notifyDataSetChanged without rebuilding the
     * adapter.
     */
    private List<GuestEntity> guests = new ArrayList<>();
    /**
     * Null until a 272 reply is parsed. initDialogs and the header's dial listener both read it,
     * so neither may run before parseDetail has set it.
     */
    CustomerDetailEntity detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_detail);
        // getIntExtra returns the -1 default when the extra is absent, which is the case checked
        // next.
        guestId = getIntent().getIntExtra("guestId", -1);
        if (guestId == -1) {
            finish();
        } else {
            findViewById(R.id.main_back).setOnClickListener(this);
            // Only a valid id reaches the network request. The list itself is built later, when
            // the reply comes back.
            initPresenter();
        }
    }

    /**
     * Builds the header from detail.getGuest() and binds the project list. It dereferences detail
     * and its guest without checks, so it runs only from parseDetail after a non-null response.
     * The industry name is prefixed with an empty string, so a null name shows as the text null,
     * and the area gets a square-metre suffix.
     */
    private void initDialogs() {
        listView = (ListView) findViewById(R.id.activity_customer_detail_lv);
        headView = getLayoutInflater().inflate(R.layout.customer_detail_head_view, null);
        ((TextView) headView.findViewById(R.id.customer_detail_head_name)).setText(detail.getGuest().getRealName());
        ((TextView) headView.findViewById(R.id.customer_detail_head_phone_text)).setText(detail.getGuest().getPhone());
        // Gender 1 selects the first title. Every other value, including 0 or an unknown code,
        // selects the second.
        if (detail.getGuest().getGender() == 1) {
            ((TextView) headView.findViewById(R.id.customer_detail_head_sex)).setText("先生");
        } else {
            ((TextView) headView.findViewById(R.id.customer_detail_head_sex)).setText("小姐");
        }
        ((TextView) headView.findViewById(R.id.customer_detail_head_customer_type)).setText(detail.getGuest().getGuestTypeName());
        ((TextView) headView.findViewById(R.id.customer_detail_head_post)).setText(detail.getGuest().getPostName());
        ((TextView) headView.findViewById(R.id.customer_detail_head_industry)).setText("" + detail.getGuest().getIndustryCategoryName());
        ((TextView) headView.findViewById(R.id.customer_detail_head_brand)).setText(detail.getGuest().getBrandName());
        ((TextView) headView.findViewById(R.id.customer_detail_head_area)).setText(detail.getGuest().getArea()+"㎡");
        ((TextView) headView.findViewById(R.id.customer_detail_head_customer_level)).setText(detail.getGuest().getGuestLevelName());
        // The dial button reads the phone from detail when it is clicked, not from the text shown
        // in the header.
        headView.findViewById(R.id.customer_detail_head_phone_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// ACTION_DIAL opens the dialer with the number filled in and leaves placing the
            	// call to the user, so no call permission is needed.
            	Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+detail.getGuest().getPhone()));
            	startActivity(intent);
            }
        });
        // Adding the header before setAdapter keeps this working on older Android versions, which
        // reject headers added after an adapter is set. ListView positions are then one ahead of
        // guests, while the adapter's own getView positions are not.
        listView.addHeaderView(headView);
        // A null project list leaves guests empty, so only the header shows.
        if(detail.getProjectList()!=null){
            guests.addAll(detail.getProjectList());
        }
        adapter = new CustomerAdapter(CustomerDetailActivity.this, guests);
        listView.setAdapter(adapter);
    }

    /**
     * Sends the detail request for guestId. The reply arrives through onSuccess with tag 272, or
     * through onFailure.
     */
    private void initPresenter() {
        Map<String,Object> param=new HashMap<>();
        param.put("guestId", guestId);
        HttpTask task=new HttpTask("https://www.app-host.example/user_mobile/channelGuest/bigDetail.do",param);
        // The activity itself is the callback for both request kinds, which is why onSuccess has
        // to tell them apart by tag.
        task.setCallback(this);
        // request code 272: customer detail
        TaskQueue.getInstance().enqueue(new QueuedRequest(272,task));
        // The loading indicator is cleared in onSuccess, or by ApiEventRunnable in onFailure.
        showSmallLoading(true);
    }

    /**
     * Asks the server to apply for a showing of the given project row, keyed by its filing id. The
     * answer comes back with tag 273 and goes to handleApplyResult, which updates guests at the
     * position field, not this entity.
     */
    void applyShowing(GuestEntity entity) {
        Map<String,Object> param=new HashMap<>();
        param.put("filingId", entity.getFilingId());
        HttpTask task=new HttpTask("https://www.app-host.example/user_mobile/channelGuestFiling/addShowingsApply.do",param);
        task.setCallback(this);
        // request code 273: showing application
        TaskQueue.getInstance().enqueue(new QueuedRequest(273,task));
        // Uses the same loading indicator as the detail request; onSuccess hides it for either
        // reply.
        showSmallLoading(true);
    }

    /**
     * Adapter over the activity's guests list, one row per project. It is inner and non-static, so
     * it holds a reference to the activity.
     */
    public class CustomerAdapter extends BaseAdapter {

        final CustomerDetailActivity activity = CustomerDetailActivity.this;
        private Context context;
        private List<GuestEntity> entities;

        public CustomerAdapter(Context context, List<GuestEntity> entities) {
            this.entities = entities;
            this.context = context;
        }

        @Override
        public int getCount() {
            // Counts only project rows; ListView adds the header on its own.
            return entities.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Stage labels indexed 0 to 15. getView places up to six of them, by status, into the six
         * status text views, and indices 6 and 11 hold the same text.
         */
        private final String[] statusTexts = {
                "审核失败",
                "审核中",
                "已接收",
                "同意带看",
                "带看失败",
                "带看成功",
                "申请中",
                "收取失败",
                "已收取",
                "退款中",
                "已退款",
                "申请中",
                "签约失败",
                "已签约",
                "已结佣",
                "已评价"
        };
        /**
         * Six progress images indexed 0 to 5. Statuses -1 to 1 use 0, 2 to 4 use 1, 5 to 9 use 2,
         * 10 to 12 use 3, 13 uses 4 and 14 uses 5.
         */
        private final int[] progressIcons = {
                R.drawable.client_progress_1,
                R.drawable.client_progress_2,
                R.drawable.client_progress_3,
                R.drawable.client_progress_4,
                R.drawable.client_progress_5,
                R.drawable.client_progress_6,
        };

        /**
         * Binds one project row: the status picks the image, labels and tag, and then the row's
         * log entries are rebuilt below. Every case writes all six labels and the tag visibility,
         * because a recycled convertView still holds the previous row's values. A status outside
         * -1 to 14 matches no case and leaves those views as they were.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflates only when no view is offered for reuse. No holder caches the children,
                // so each bind looks them up again.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_customer_detail, null);
            }

            final GuestEntity guest = entities.get(position);

            ((TextView) convertView.findViewById(R.id.item_customer_detail_title)).setText(guest.getProjectName());

            // For example, status 10 shows image 3 and labels 2, 5, 8 and 11 in the first four
            // slots. Slots five and six are cleared and the tag is hidden.
            switch (guest.getStatus()) {
                // -1 shows only label 0, with the first image and the tag hidden.
                case -1:
                    convertView.findViewById(R.id.item_customer_detail_tag).setVisibility(View.GONE);
                    ((ImageView) convertView.findViewById(R.id.item_customer_detail_progress_img)).setImageResource(progressIcons[0]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_1)).setText(statusTexts[0]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_2)).setText("");
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_3)).setText("");
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_4)).setText("");
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_5)).setText("");
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_6)).setText("");
                    break;
                // 0 sets the tag text but hides it, and shows only label 1.
                case 0:
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_tag)).setText("带看");
                    convertView.findViewById(R.id.item_customer_detail_tag).setVisibility(View.GONE);
                    ((ImageView) convertView.findViewById(R.id.item_customer_detail_progress_img)).setImageResource(progressIcons[0]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_1)).setText(statusTexts[1]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_2)).setText("");
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_3)).setText("");
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_4)).setText("");
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_5)).setText("");
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_6)).setText("");
                    break;
                // Statuses 1 and 3 show the tag with this text, 13 shows it with another text, and
                // all others hide it. The text is set again here because a recycled view may still
                // carry the text written by case 13.
                case 1:
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_tag)).setText("带看");
                    convertView.findViewById(R.id.item_customer_detail_tag).setVisibility(View.VISIBLE);
                    ((ImageView) convertView.findViewById(R.id.item_customer_detail_progress_img)).setImageResource(progressIcons[0]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_1)).setText(statusTexts[2]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_2)).setText("");
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_3)).setText("");
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_4)).setText("");
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_5)).setText("");
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_6)).setText("");
                    break;
                // Status 2 is the value handleApplyResult writes after a successful apply. A row
                // redrawn after that shows image 1 and labels 2 and 3, with the tag hidden.
                case 2:
                    convertView.findViewById(R.id.item_customer_detail_tag).setVisibility(View.GONE);
                    ((ImageView) convertView.findViewById(R.id.item_customer_detail_progress_img)).setImageResource(progressIcons[1]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_1)).setText(statusTexts[2]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_2)).setText(statusTexts[3]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_3)).setText("");
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_4)).setText("");
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_5)).setText("");
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_6)).setText("");
                    break;
                // 3 differs from 2 in its second label, 4 instead of 3, and in showing the tag.
                case 3:
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_tag)).setText("带看");
                    convertView.findViewById(R.id.item_customer_detail_tag).setVisibility(View.VISIBLE);
                    ((ImageView) convertView.findViewById(R.id.item_customer_detail_progress_img)).setImageResource(progressIcons[1]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_1)).setText(statusTexts[2]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_2)).setText(statusTexts[4]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_3)).setText("");
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_4)).setText("");
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_5)).setText("");
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_6)).setText("");
                    break;
                // 4 keeps image 1 but shows label 5 in the second slot.
                case 4:
                    convertView.findViewById(R.id.item_customer_detail_tag).setVisibility(View.GONE);
                    ((ImageView) convertView.findViewById(R.id.item_customer_detail_progress_img)).setImageResource(progressIcons[1]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_1)).setText(statusTexts[2]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_2)).setText(statusTexts[5]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_3)).setText("");
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_4)).setText("");
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_5)).setText("");
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_6)).setText("");
                    break;
                // From 5 to 9 the first two labels stay at 2 and 5, and the third label is the
                // status plus one: 5 gives 6, and 9 gives 10.
                case 5:
                    convertView.findViewById(R.id.item_customer_detail_tag).setVisibility(View.GONE);
                    ((ImageView) convertView.findViewById(R.id.item_customer_detail_progress_img)).setImageResource(progressIcons[2]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_1)).setText(statusTexts[2]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_2)).setText(statusTexts[5]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_3)).setText(statusTexts[6]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_4)).setText("");
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_5)).setText("");
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_6)).setText("");
                    break;
                case 6:
                    convertView.findViewById(R.id.item_customer_detail_tag).setVisibility(View.GONE);
                    ((ImageView) convertView.findViewById(R.id.item_customer_detail_progress_img)).setImageResource(progressIcons[2]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_1)).setText(statusTexts[2]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_2)).setText(statusTexts[5]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_3)).setText(statusTexts[7]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_4)).setText("");
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_5)).setText("");
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_6)).setText("");
                    break;
                case 7:
                    convertView.findViewById(R.id.item_customer_detail_tag).setVisibility(View.GONE);
                    ((ImageView) convertView.findViewById(R.id.item_customer_detail_progress_img)).setImageResource(progressIcons[2]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_1)).setText(statusTexts[2]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_2)).setText(statusTexts[5]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_3)).setText(statusTexts[8]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_4)).setText("");
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_5)).setText("");
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_6)).setText("");
                    break;
                case 8:
                    convertView.findViewById(R.id.item_customer_detail_tag).setVisibility(View.GONE);
                    ((ImageView) convertView.findViewById(R.id.item_customer_detail_progress_img)).setImageResource(progressIcons[2]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_1)).setText(statusTexts[2]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_2)).setText(statusTexts[5]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_3)).setText(statusTexts[9]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_4)).setText("");
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_5)).setText("");
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_6)).setText("");
                    break;
                case 9:
                    convertView.findViewById(R.id.item_customer_detail_tag).setVisibility(View.GONE);
                    ((ImageView) convertView.findViewById(R.id.item_customer_detail_progress_img)).setImageResource(progressIcons[2]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_1)).setText(statusTexts[2]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_2)).setText(statusTexts[5]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_3)).setText(statusTexts[10]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_4)).setText("");
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_5)).setText("");
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_6)).setText("");
                    break;
                // From 10 to 12 the image moves to 3 and the third label is fixed at 8. The fourth
                // label is the status plus one: 10 gives 11, and 12 gives 13.
                case 10:
                    convertView.findViewById(R.id.item_customer_detail_tag).setVisibility(View.GONE);
                    ((ImageView) convertView.findViewById(R.id.item_customer_detail_progress_img)).setImageResource(progressIcons[3]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_1)).setText(statusTexts[2]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_2)).setText(statusTexts[5]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_3)).setText(statusTexts[8]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_4)).setText(statusTexts[11]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_5)).setText("");
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_6)).setText("");
                    break;
                case 11:
                    convertView.findViewById(R.id.item_customer_detail_tag).setVisibility(View.GONE);
                    ((ImageView) convertView.findViewById(R.id.item_customer_detail_progress_img)).setImageResource(progressIcons[3]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_1)).setText(statusTexts[2]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_2)).setText(statusTexts[5]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_3)).setText(statusTexts[8]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_4)).setText(statusTexts[12]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_5)).setText("");
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_6)).setText("");
                    break;
                case 12:
                    convertView.findViewById(R.id.item_customer_detail_tag).setVisibility(View.GONE);
                    ((ImageView) convertView.findViewById(R.id.item_customer_detail_progress_img)).setImageResource(progressIcons[3]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_1)).setText(statusTexts[2]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_2)).setText(statusTexts[5]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_3)).setText(statusTexts[8]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_4)).setText(statusTexts[13]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_5)).setText("");
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_6)).setText("");
                    break;
                // The tag text changes here; GuestClickListener opens the comment screen for it.
                case 13:
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_tag)).setText("评价");
                    // 13 uses image 4 and fills five slots with labels 2, 5, 8, 13 and 14.
                    convertView.findViewById(R.id.item_customer_detail_tag).setVisibility(View.VISIBLE);
                    ((ImageView) convertView.findViewById(R.id.item_customer_detail_progress_img)).setImageResource(progressIcons[4]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_1)).setText(statusTexts[2]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_2)).setText(statusTexts[5]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_3)).setText(statusTexts[8]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_4)).setText(statusTexts[13]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_5)).setText(statusTexts[14]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_6)).setText("");
                    break;
                // 14 is the last case and the only one that fills all six slots, with labels 2, 5,
                // 8, 13, 14 and 15, and image 5.
                case 14:
                    convertView.findViewById(R.id.item_customer_detail_tag).setVisibility(View.GONE);
                    ((ImageView) convertView.findViewById(R.id.item_customer_detail_progress_img)).setImageResource(progressIcons[5]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_1)).setText(statusTexts[2]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_2)).setText(statusTexts[5]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_3)).setText(statusTexts[8]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_4)).setText(statusTexts[13]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_5)).setText(statusTexts[14]);
                    ((TextView) convertView.findViewById(R.id.item_customer_detail_status_6)).setText(statusTexts[15]);
                    break;
            }

            // A new listener is attached on every bind, so a recycled tag view acts on the row now
            // shown and not the one it was first bound for. The listener receives the adapter, the
            // position and the entity.
            convertView.findViewById(R.id.item_customer_detail_tag).setOnClickListener(new GuestClickListener(this, position, guest));

            LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.item_customer_detail_add_layout);
            // Clearing first is needed because the container may come from a recycled row and
            // would otherwise keep that row's log views.
            layout.removeAllViews();
            // Inflates one child per log entry, in list order, each showing the content and its
            // add time formatted by CommonUtil.formatDateChinese. An empty log list leaves the
            // container empty.
            for (int i = 0; i < entities.get(position).getLogList().size(); i++) {
                View v = LayoutInflater.from(context).inflate(R.layout.item_customer_detail_2, null);
                ((TextView)v.findViewById(R.id.item_customer_detail_2_content)).setText(entities.get(position).getLogList().get(i).getContent());
                ((TextView)v.findViewById(R.id.item_customer_detail_2_content_2)).setText(CommonUtil.formatDateChinese(entities.get(position).getLogList().get(i).getAddTime()));
                layout.addView(v);
            }
            return convertView;
        }
    }

    /**
     * Only the back button is routed here; the dial and tag buttons have their own listeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_back:
                finish();
                break;
        }
    }

    /**
     * Handles both request kinds. It takes the payload as a string and hides the loading
     * indicator, then moves to the UI thread, since both handlers create or change views. Tags
     * other than 272 and 273 are ignored.
     */
    @Override
    public void onSuccess(final Response2 result) {
        final String data=result.getPayload().toString();
        showSmallLoading(false);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (result.getTag()){
                    case 273:
                        handleApplyResult(data);
                        break;
                    case 272:
                        parseDetail(data);
                        break;
                }
            }
        });
    }

    /**
     * Parses a 272 reply into the generic Response wrapper. The anonymous TypeToken subclass keeps
     * the CustomerDetailEntity type argument, so Gson can build the data field. A null result, as
     * Gson gives for empty input, skips building the screen, and an exception in parsing or
     * building ends the method with nothing shown.
     */
    void parseDetail(String data) {
        try {
            TypeToken<Response<CustomerDetailEntity>> token = new TypeToken<Response<CustomerDetailEntity>>() {
            };
            Gson gson = new Gson();
            Response<CustomerDetailEntity> response = gson.fromJson(data, token.getType());
            if (response != null) {
                // detail must be set before initDialogs, which reads it throughout.
                detail = response.data;
                initDialogs();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Handles a 273 reply using the raw Response type. Its message is toasted whatever the status,
     * and status 1 marks the row at position as status 2 and redraws the list.
     */
    void handleApplyResult(String data){
        try {
            TypeToken<Response> token = new TypeToken<Response>() {
            };
            Gson gson = new Gson();
            Response response = gson.fromJson(data, token.getType());
            Toast.makeText(CustomerDetailActivity.this,response.message,Toast.LENGTH_SHORT).show();
            if (response.status==1) {
                // Changing the entity inside guests is enough, because the adapter holds the same
                // list. notifyDataSetChanged then runs getView again, which draws the row through
                // case 2.
                guests.get(position).setStatus(2);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Failures of either request are passed to ApiEventRunnable, with the activity and the error,
     * on the UI thread.
     */
    @Override
    public void onFailure(Response2 error) {
        runOnUiThread(new ApiEventRunnable(this, error));
    }
}
