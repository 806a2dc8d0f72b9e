/*
 * Recommended-prize screen. It wires the back and share buttons, stores a base registration URL,
 * and requests the user's channel validation detail with channelType 1 and tag 110. A successful
 * reply's payload goes to ChannelUserCodeRunnable on the UI thread; a failure goes to
 * ApiEventRunnable.
 */
package dorledex.com.channel.control.activity;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.sddc.R;

public class RecommendedPrizeActivity extends LoadingBaseActivity implements ResultCallback {
    /**
     * Package-private, so other classes in this package can read and set these fields.
     */
    String shareUrl;
    String channelUserCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommentded_prize);
        initViews();
        loadChannelUserCode();
    }

    private void initViews() {
        findViewById(R.id.main_back).setOnClickListener(new CloseRecommendedPrizeClickListener(this));
        findViewById(R.id.activity_recommentded_prize_share).setOnClickListener(new ShareClickListener(this));
        // The stored URL ends with an empty channelParentUserCode= value. As stored here it
        // carries no user code.
        shareUrl = "http://www.api-server.example/user_mobile/web/channel/channel_register.do?channelParentType=1&channelParentUserCode=";
    }

    private void loadChannelUserCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("channelType", 1);
        HttpTask codeTask = new HttpTask("http://www.api-server.example/user_mobile/channelValidate/detail.do", params);
        codeTask.setCallback(this);
        QueuedRequest codeRequest = new QueuedRequest(110, codeTask);
        TaskQueue.getInstance().enqueue(codeRequest);
        // The small loader shown here is cleared in onSuccess. onFailure only hands the response
        // to ApiEventRunnable.
        showSmallLoading(true);
    }

    @Override
    public void onSuccess(Response2 response) {
        // The payload is turned into a string before the loader is hidden and the UI-thread task
        // is queued; the runnable receives only that string.
        String payload = response.getPayload().toString();
        showSmallLoading(false);
        runOnUiThread(new ChannelUserCodeRunnable(this, payload));
    }

    @Override
    public void onFailure(Response2 response) {
        runOnUiThread(new ApiEventRunnable(this, response));
    }
}
