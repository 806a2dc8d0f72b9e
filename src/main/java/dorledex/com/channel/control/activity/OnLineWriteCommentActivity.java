/*
 * Lets the user rate a house in six categories, write a text review and submit it. Each RatingBar
 * change updates that bar's label, stores the value in a matching float field and recomputes an
 * average label over all six. Text in the edit box passes through an emoji InputFilter and a
 * TextWatcher. The commit button checks the trimmed text and queues an addComment request with the
 * six scores and the intent's houseId, and the result returns through onSuccess or onFailure, each
 * handing off to a runnable on the main thread.
 */
package dorledex.com.channel.control.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.sddc.R;

/**
 * Serves as the click listener, the rating listener for all six bars and the ResultCallback for
 * the submit request.
 */
public class OnLineWriteCommentActivity extends LoadingBaseActivity implements
        View.OnClickListener, RatingBar.OnRatingBarChangeListener, ResultCallback {

    private TextView ratingBar1Text, ratingBar2Text, ratingBar3Text, ratingBar4Text, ratingBar5Text, ratingBar6Text;
    private TextView avgScoreText;
    /**
     * Package-private rather than private, so other classes in this package can reach these two
     * views.
     */
    TextView numText;
    EditText editText;
    /**
     * Each score starts at 0 and only its own bar's listener overwrites it, so an untouched
     * category is averaged and sent as 0.
     */
    private float priceScore = 0f;
    private float areaScore = 0f;
    private float supportingScore = 0f;
    private float trafficScore = 0f;
    private float policyScore = 0f;
    private float competeScore = 0f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_write_comment);

        findViewById(R.id.activity_online_write_comment_commit_btn).setOnClickListener(this);
        findViewById(R.id.activity_online_write_comment_commit_back).setOnClickListener(this);
        findViewById(R.id.activity_online_write_comment_add_image_btn).setOnClickListener(this);

        ((RatingBar) findViewById(R.id.activity_online_write_comment_ratingBar_1)).setOnRatingBarChangeListener(this);
        ((RatingBar) findViewById(R.id.activity_online_write_comment_ratingBar_2)).setOnRatingBarChangeListener(this);
        ((RatingBar) findViewById(R.id.activity_online_write_comment_ratingBar_3)).setOnRatingBarChangeListener(this);
        ((RatingBar) findViewById(R.id.activity_online_write_comment_ratingBar_4)).setOnRatingBarChangeListener(this);
        ((RatingBar) findViewById(R.id.activity_online_write_comment_ratingBar_5)).setOnRatingBarChangeListener(this);
        ((RatingBar) findViewById(R.id.activity_online_write_comment_ratingBar_6)).setOnRatingBarChangeListener(this);

        ratingBar1Text = (TextView) findViewById(R.id.activity_online_write_comment_ratingBar_1_text);
        ratingBar2Text = (TextView) findViewById(R.id.activity_online_write_comment_ratingBar_2_text);
        ratingBar3Text = (TextView) findViewById(R.id.activity_online_write_comment_ratingBar_3_text);
        ratingBar4Text = (TextView) findViewById(R.id.activity_online_write_comment_ratingBar_4_text);
        ratingBar5Text = (TextView) findViewById(R.id.activity_online_write_comment_ratingBar_5_text);
        ratingBar6Text = (TextView) findViewById(R.id.activity_online_write_comment_ratingBar_6_text);
        numText = (TextView) findViewById(R.id.activity_online_write_comment_num_text);
        avgScoreText = (TextView) findViewById(R.id.activity_online_write_comment_avg_score);
        editText = (EditText) findViewById(R.id.activity_online_write_comment_edit_text);
        editText.addTextChangedListener(new OnLineWriteCommentTextWatcher(this));
        // setFilters replaces every filter already on the view, including any length limit from
        // the layout, so the emoji filter is the only one left.
        editText.setFilters(new InputFilter[]{emojiFilter});
        
    }

    /**
     * 过滤输入的表情
     */
    InputFilter emojiFilter = new EmojiInputFilter(this);

    /**
     * 过滤EditText中的表情
     */
    String removeEmoji(String str) {
        // Each of the first two alternatives pairs one high surrogate with a range of low
        // surrogates, so a supplementary character from U+1F000 to U+1F7FF is removed as a whole
        // pair; the third covers single units U+2600 to U+27FF. The pattern is compiled again on
        // every call.
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher emojiMatcher = emoji.matcher(str);
        StringBuffer newStr = new StringBuffer();
        // Each match is replaced with nothing and appendTail adds the rest: "好☀评" comes back as
        // "好评", and text with no match is returned unchanged.
        while (emojiMatcher.find()) {
            emojiMatcher.appendReplacement(newStr, "");
        }
        emojiMatcher.appendTail(newStr);
        return newStr.toString();
    }

    /**
     * Validates and submits the comment; it is reached only from the commit
     * button.
     */
    private void submitComment() {
        // Trimmed before both checks, so whitespace alone counts as empty, and outer spaces are
        // neither sent nor counted against the limit.
        String commentString = editText.getText().toString().trim();
        if ("".equals(commentString)) {
            Toast.makeText(this, "亲~至少评价1个字哦！", Toast.LENGTH_SHORT).show();
            return;
        }
        // length() counts UTF-16 units, so a supplementary character uses two of the 300.
        if (commentString.length() > 300) {
            Toast.makeText(this, "亲~评价不能超过300字哦!", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("policyScore", policyScore);
        params.put("competeScore", competeScore);
        params.put("areaScore", areaScore);
        params.put("description", commentString);
        params.put("priceScore", priceScore);
        params.put("trafficScore", trafficScore);
        params.put("supportingScore", supportingScore);
        // A missing houseId extra is sent as -1.
        params.put("houseId", this.getIntent().getLongExtra("houseId", -1l));
        HttpTask task = new HttpTask("https://www.housing.example/user_mobile/user/houseComment/addComment.do", params);
        task.setCallback(this);
        // Queued under id 1365, with this activity as the callback for its result.
        QueuedRequest request = new QueuedRequest(1365, task);
        TaskQueue.getInstance().enqueue(request);
        showSmallLoading(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_online_write_comment_add_image_btn:
                Toast.makeText(getApplicationContext(), "add images", Toast.LENGTH_SHORT).show();
                return;
            case R.id.activity_online_write_comment_commit_btn:
                submitComment();
                return;
            case R.id.activity_online_write_comment_commit_back:
                finish();
                return;
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        switch (ratingBar.getId()) {
            // Each case stores the new rating in its own field before recomputing, so the average
            // always uses the latest value of all six bars.
            case R.id.activity_online_write_comment_ratingBar_1:
                ratingBar1Text.setText(rating + "分");
                priceScore = rating;
                // The average is cut, not rounded, by keeping the first three characters of its
                // string form: 4 on the first bar and 0 on the rest give 0.6666667, shown as
                // "0.6分"; 5 on all six gives "5.0分".
                avgScoreText.setText(("" + (priceScore + areaScore + supportingScore + trafficScore + policyScore + competeScore) / 6f).substring(0, 3) + "分");
                return;
            case R.id.activity_online_write_comment_ratingBar_2:
                ratingBar2Text.setText(rating + "分");
                areaScore = rating;
                avgScoreText.setText(("" + (priceScore + areaScore + supportingScore + trafficScore + policyScore + competeScore) / 6f).substring(0, 3) + "分");
                return;
            case R.id.activity_online_write_comment_ratingBar_3:
                ratingBar3Text.setText(rating + "分");
                supportingScore = rating;
                avgScoreText.setText(("" + (priceScore + areaScore + supportingScore + trafficScore + policyScore + competeScore) / 6f).substring(0, 3) + "分");
                return;
            case R.id.activity_online_write_comment_ratingBar_4:
                ratingBar4Text.setText(rating + "分");
                trafficScore = rating;
                avgScoreText.setText(("" + (priceScore + areaScore + supportingScore + trafficScore + policyScore + competeScore) / 6f).substring(0, 3) + "分");
                return;
            case R.id.activity_online_write_comment_ratingBar_5:
                ratingBar5Text.setText(rating + "分");
                policyScore = rating;
                avgScoreText.setText(("" + (priceScore + areaScore + supportingScore + trafficScore + policyScore + competeScore) / 6f).substring(0, 3) + "分");
                return;
            case R.id.activity_online_write_comment_ratingBar_6:
                ratingBar6Text.setText(rating + "分");
                competeScore = rating;
                avgScoreText.setText(("" + (priceScore + areaScore + supportingScore + trafficScore + policyScore + competeScore) / 6f).substring(0, 3) + "分");
                return;
        }
    }


    @Override
    public void onSuccess(Response2 response) {
        // Hides the loading indicator, then hands the payload text to showMessage.
        showSmallLoading(false);
        final String payload = response.getPayload().toString();
        showMessage(payload);
    }

    @Override
    public void onFailure(Response2 response) {
        // Passes the whole response to ApiEventRunnable on the main thread; this method does not
        // touch the loading indicator.
        runOnUiThread(new ApiEventRunnable(this, response));
    }

    /**
     * Wraps the payload in OnLineWriteCommentResultRunnable and posts it with runOnUiThread, which
     * runs it at once when already on the main thread.
     */
    private void showMessage(final String payload) {

        runOnUiThread(new OnLineWriteCommentResultRunnable(this, payload));
    }

}
