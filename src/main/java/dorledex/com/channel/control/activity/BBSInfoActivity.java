/*
 * Shows the detail page of one forum (mode 19) or one activity (mode 20) picked from a list.
 * onCreate reads the mode and the passed ActivitySimpleEntity, sets the matching layout and queues
 * one detail request tagged 7, with this activity as callback. onSuccess parses the JSON reply
 * with Gson into the forum or activity field and posts ShowForumTask or ShowActivityTask to the UI
 * thread; when the reply has no data, it shows the server's message instead. The display methods
 * fill the views, add one row per guest and set the signup button from the signup flag and the
 * event time, and onClick then opens the matching apply screen.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import in.srain.cube.image.CubeImageView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.entity.ActivityEntity;
import dorledex.com.channel.entity.ActivitySimpleEntity;
import dorledex.com.channel.entity.ForumEntity;
import dorledex.com.channel.entity.GuestsEntity;
import dorledex.com.channel.entity.Response;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.channel.util.CommonUtil;
import dorledex.com.sddc.R;

/**
 * Implements ResultCallback so the queued HttpTask reports back to onSuccess and onFailure, and
 * OnClickListener for the back and signup buttons.
 */
public class BBSInfoActivity extends LoadingBaseActivity implements View.OnClickListener, ResultCallback {

    /**
     * Parsed forum detail. It stays null until a mode-19 reply with data arrives, and onClick
     * reads it for the signup check.
     */
    ForumEntity forum;
    /**
     * Parsed activity detail for mode 20. It is null until onSuccess sets it, and onClick reads
     * its signup flag.
     */
    ActivityEntity activity;

    // 19: forum detail, 20: activity detail
    private int mode = 19;
    /**
     * List entry passed in under "ase". Its id keys the detail request, and its getTime(), in
     * seconds, decides whether the event has ended.
     */
    private ActivitySimpleEntity activitySimple;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a "mode" extra the screen falls back to forum detail (19).
        mode = getIntent().getIntExtra("mode", 19);
        activitySimple = (ActivitySimpleEntity) getIntent().getSerializableExtra("ase");
        // Checked before any layout is set, so a missing entry closes the screen without touching
        // views or the network.
        if (activitySimple == null) {
            finish();
            return;
        }

        // Any other mode sets no layout here and, in the switch below, sends no request.
        switch (mode) {
            case 19:
                setContentView(R.layout.activity_bbs_info);
                break;
            case 20:
                setContentView(R.layout.activity_renta_info);
                break;
            default:
                break;
        }

        findViewById(R.id.main_back).setOnClickListener(this);
        // Both modes send a single id parameter; only its key and the endpoint differ.
        Map<String, Object> params = new HashMap<>();
        HttpTask task;
        QueuedRequest rq;
        switch (mode) {
            case 19:
                params.put("forumsId", activitySimple.getId());
                task = new HttpTask("https://www.portal.example/user_mobile/dforums/detail.do", params);
                task.setCallback(this);
                // Tag 7 is the value onSuccess switches on to recognise this reply.
                rq = new QueuedRequest(7, task);
                TaskQueue.getInstance().enqueue(rq);
                // The loader stays up while the request runs; showMissing hides it when the reply
                // carries no detail.
                showLoading(true);
                break;
            case 20:
                params.put("activityId", activitySimple.getId());
                task = new HttpTask("https://www.portal.example/user_mobile/activity/detail.do", params);
                task.setCallback(this);
                rq = new QueuedRequest(7, task);
                TaskQueue.getInstance().enqueue(rq);
                showLoading(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_back:
                finish();
                break;
            case R.id.abi_submit_jump:
                // In mode 19 the forum is passed along unless it is already signed up; other modes
                // send only the mode.
                Intent intent = new Intent(BBSInfoActivity.this, BBSApplyActivity.class);
                switch (mode) {
                    case 19:
                        // Any non-zero flag counts as signed up: a toast says the user has already
                        // signed up, and no screen opens. The listener is set only in showForum,
                        // after forum is assigned.
                        if (forum.getIsSignuped() != 0) {
                            Toast.makeText(getBaseContext(), "您已报名,请不要重复报名", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        intent.putExtra("forum", forum);
                        break;
                    default:
                        break;
                }
                intent.putExtra("mode", mode);
                startActivity(intent);
                break;
            case R.id.ari_submit_jump:
                intent = new Intent(getBaseContext(), ProjectApplyActivity.class);
                // The jumpmode auto-click in showActivity calls onClick directly, even where no
                // listener was set, so this check is what blocks a second signup on that path.
                if (activity.getIsSignuped() != 0) {
                    Toast.makeText(getBaseContext(), "您已报名,请不要重复报名", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The whole activity entity goes to ProjectApplyActivity under "ae".
                intent.putExtra("ae", activity);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 捕获成功的回调函数
     *
     * @param message 消息体
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Response2 message) {
        Gson gson = null;
        Type tp = null;
        // Only tag 7, the detail request from onCreate, is handled; any other tag is ignored.
        switch (message.getTag()) {
            case 7:
                switch (mode) {
                    case 19:
                        // The type token supplies the generic Response<ForumEntity> type, which
                        // Gson cannot learn from the erased class alone.
                        tp = new ForumTypeToken(this).getType();
                        gson = new Gson();
                        Response<ForumEntity> forumResponse = gson.fromJson(message.getPayload().toString(), tp);
                        forum = forumResponse.data;
                        // A reply without data goes to showMissing with the server's message. The
                        // break leaves forum null, and no display task is posted.
                        if (forum == null) {
                            showMissing(forumResponse.message);
                            break;
                        }
                        // Display is posted to the UI thread as a task; onSuccess itself changes
                        // no views.
                        runOnUiThread(new ShowForumTask(this));
                        break;
                    case 20:
                        // Same steps for mode 20, parsed into Response<ActivityEntity>.
                        tp = new ActivityTypeToken(this).getType();
                        gson = new Gson();
                        Response<ActivityEntity> activityResponse = gson.fromJson(message.getPayload().toString(), tp);
                        activity = activityResponse.data;
                        if (activity == null) {
                            showMissing(activityResponse.message);
                            break;
                        }
                        runOnUiThread(new ShowActivityTask(this));
                        break;
                }
                break;
            default:
                break;
        }

    }

    /**
     * A detail reply without its forum or activity (removed meanwhile): the loader goes and the
     * server's message shows.
     */
    private void showMissing(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoading(false);
                Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 捕获失败的回调函数
     *
     * @param message 消息体
     */
    @Override
    public void onFailure(Response2 message) {
        // Failures are passed to ApiEventRunnable, which runs on the UI thread.
        runOnUiThread(new ApiEventRunnable(this, message));
    }

    /**
     * Fills the activity layout (ids prefixed ari_) from ae, then settles the signup button's
     * state: signed up, open or ended.
     */
    void showActivity(ActivityEntity ae) {
        ((CubeImageView) findViewById(R.id.ari_img)).loadImage(SddCApplication.getImageLoader(), ae.getIcon());
        ((CubeImageView) findViewById(R.id.ari_pic)).loadImage(SddCApplication.getImageLoader(), ae.getActivityImage());
        ((TextView) findViewById(R.id.ari_news)).setText(ae.getDescription());
        ((TextView) findViewById(R.id.ari_title)).setText(ae.getTitle());
        ((TextView) findViewById(R.id.ari_time)).setText(CommonUtil.formatDateTimeChinese(ae.getActivityTime()));
        ((TextView) findViewById(R.id.ari_address)).setText(ae.getActivityAddress());
        ((TextView) findViewById(R.id.ari_count)).setText(ae.getPeopleAmount() + "人");
        // One row is inflated from item_bbs_guests for each guest and appended in list order;
        // getGuests() is dereferenced, so it must not be null.
        LinearLayout list = (LinearLayout) findViewById(R.id.ari_guests);
        for (int i = 0; i < ae.getGuests().size(); i++) {
            View v = getLayoutInflater().inflate(R.layout.item_bbs_guests, null);
            GuestsEntity ge = ae.getGuests().get(i);
            ((CubeImageView) v.findViewById(R.id.ibg_img)).loadImage(SddCApplication.getImageLoader(), ge.getGuestsAvatar());
            ((TextView) v.findViewById(R.id.ibg_name)).setText(ge.getGuestsName());
            ((TextView) v.findViewById(R.id.ibg_office)).setText(ge.getGuestsPost());
            ((TextView) v.findViewById(R.id.ibg_address)).setText(ge.getGuestsDetail());
            list.addView(v);
        }
        // In mode 20 this reads the activity field, which onSuccess set just before posting this
        // display. An unsigned activity gets the listener; a signed-up one shows 已报名 (signed up)
        // on a gray background and gets no listener.
        switch (mode) {
            case 19:
                if (forum.getIsSignuped() == 0) {
                    findViewById(R.id.ari_submit_jump).setOnClickListener(this);
                } else {
                    ((TextView) findViewById(R.id.ari_submit_jump)).setText("已报名");
                    ((TextView) findViewById(R.id.ari_submit_jump)).setBackgroundResource(R.drawable.shape_gray_frame_solid_10);
                }
                break;
            case 20:
                if (activity.getIsSignuped() == 0) {
                    findViewById(R.id.ari_submit_jump).setOnClickListener(this);
                } else {
                    ((TextView) findViewById(R.id.ari_submit_jump)).setText("已报名");
                    ((TextView) findViewById(R.id.ari_submit_jump)).setBackgroundResource(R.drawable.shape_gray_frame_solid_10);
                }
                break;
        }
        // Any "jumpmode" value other than the default -1 presses the button at once, unless the
        // event has already passed (the end-time check below).
        if (getIntent().getIntExtra("jumpmode", -1) != -1 && activitySimple.getTime() * 1000L >= System.currentTimeMillis()) {
            // Calls onClick directly, so the signup checks in onClick still apply to this
            // automatic press.
            onClick(findViewById(R.id.ari_submit_jump));
        }
        // the time is in seconds
        if (activitySimple.getTime() * 1000L < System.currentTimeMillis()) {
            // An ended event grays the button, drops its listener and relabels it 已结束 (ended),
            // overriding the signed-up styling set above. Multiplying by 1000L keeps the product
            // in long arithmetic: 3,000,000 s gives 3,000,000,000 ms, which is beyond the int
            // range.
            findViewById(R.id.ari_submit_jump).setBackgroundResource(R.drawable.shape_gray_frame_solid_10);
            findViewById(R.id.ari_submit_jump).setOnClickListener(null);
            ((TextView) findViewById(R.id.ari_submit_jump)).setText("已结束");
        }
    }

    /**
     * Fills the forum layout (abi_ ids). It first copies forumsTime into the entity's
     * activityTime, which changes the passed object itself.
     */
    void showForum(ForumEntity forum) {
        forum.setActivityTime(forum.getForumsTime());
        ((CubeImageView) findViewById(R.id.abi_img)).loadImage(SddCApplication.getImageLoader(), forum.getIcon());
        ((TextView) findViewById(R.id.abi_organizers)).setText(forum.getOrganizers());
        ((TextView) findViewById(R.id.abi_time)).setText(CommonUtil.formatDateTimeChinese(forum.getForumsTime()));
        ((TextView) findViewById(R.id.abi_address)).setText(forum.getForumsAddress());
        ((TextView) findViewById(R.id.abi_scale)).setText(forum.getPeopleQty() + "人");
        ((TextView) findViewById(R.id.abi_description)).setText(forum.getSummary());
        // As in showActivity, each guest in getGuestsList() becomes an inflated item_bbs_guests
        // row appended in order.
        LinearLayout list = (LinearLayout) findViewById(R.id.abi_guests);
        for (int i = 0; i < forum.getGuestsList().size(); i++) {
            View v = getLayoutInflater().inflate(R.layout.item_bbs_guests, null);
            GuestsEntity ge = forum.getGuestsList().get(i);
            ((CubeImageView) v.findViewById(R.id.ibg_img)).loadImage(SddCApplication.getImageLoader(), ge.getGuestsAvatar());
            ((TextView) v.findViewById(R.id.ibg_name)).setText(ge.getGuestsName());
            ((TextView) v.findViewById(R.id.ibg_office)).setText(ge.getGuestsPost());
            ((TextView) v.findViewById(R.id.ibg_address)).setText(ge.getGuestsDetail());
            list.addView(v);
        }
        // Unlike showActivity, this sets the listener whatever the signup flag is; onClick turns
        // away a user who has already signed up by showing a toast.
        findViewById(R.id.abi_submit_jump).setOnClickListener(this);
        // The same jumpmode auto-press as in showActivity, and only while the event has not ended.
        if (getIntent().getIntExtra("jumpmode", -1) != -1 && activitySimple.getTime() * 1000L >= System.currentTimeMillis()) {
            onClick(findViewById(R.id.abi_submit_jump));
        }

        // Ended forums lose the listener and show 已结束 (ended). For example, a getTime() of 100
        // becomes 100,000 ms after the epoch, long past, so the button is disabled.
        if (activitySimple.getTime() * 1000L < System.currentTimeMillis()) {
            findViewById(R.id.abi_submit_jump).setBackgroundResource(R.drawable.shape_gray_frame_solid_10);
            findViewById(R.id.abi_submit_jump).setOnClickListener(null);
            ((TextView) findViewById(R.id.abi_submit_jump)).setText("已结束");
        }
    }
}
