/*
 * Collects a customer's comment and three star ratings for a filing and posts them as request 110.
 * The guest comes from the "key" intent extra, and the screen closes at once without it. Rating
 * bars update three float fields, and the commit button sends them with the trimmed text and the
 * guest's filing id. The reply is handed to the UI thread, where showCommentResult shows the
 * server message and closes the screen when the status is 1.
 */
package dorledex.com.channel.control.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import dorledex.com.channel.entity.GuestEntity;
import dorledex.com.channel.entity.Response;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.sddc.R;

public class CustomerCommentActivity extends LoadingBaseActivity implements
		View.OnClickListener, RatingBar.OnRatingBarChangeListener, ResultCallback {

	private GuestEntity guest;
	private EditText commentEdit;
	/**
	 * Ratings start at 0 and change only through onRatingChanged, so a bar the user never touches
	 * is submitted as 0.
	 */
	private float platformQuality;
	private float commissionRatePaid;
	private float serviceAttitude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_comment);
		initDialogs();
	}

	private void initDialogs() {
		guest = (GuestEntity) getIntent().getSerializableExtra("key");
		if (guest == null) {
			// Returning here skips all view wiring, so the commit button never gets a listener and
			// guest is non-null whenever submitComment runs.
			finish();
			return;
		}
		((RatingBar) findViewById(R.id.comment_ratingbar_1))
				.setOnRatingBarChangeListener(this);
		((RatingBar) findViewById(R.id.comment_ratingbar_2))
				.setOnRatingBarChangeListener(this);
		((RatingBar) findViewById(R.id.comment_ratingbar_3))
				.setOnRatingBarChangeListener(this);
		findViewById(R.id.comment_commit).setOnClickListener(this);
		findViewById(R.id.main_back).setOnClickListener(this);
		commentEdit = (EditText) findViewById(R.id.comment_edit);
		commentEdit.addTextChangedListener(new CommentTextWatcher(this));
	}

	private void submitComment() {
		String comment = commentEdit.getText().toString().trim();
		// The text is trimmed first, so input made only of whitespace is rejected with a toast and
		// nothing is sent.
		if (comment.length() < 1) {
			Toast.makeText(this, "评论不少于1个字", Toast.LENGTH_SHORT).show();
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("commissionRatePaid", commissionRatePaid);
		params.put("description", comment);
		params.put("platformQuality", platformQuality);
		params.put("serviceAttitude", serviceAttitude);
		// The filing id ties the comment to the guest received through the intent.
		params.put("filingId", guest.getFilingId());
		HttpTask task = new HttpTask(
				"https://api.service.example/user_mobile/channelGuestFiling/addComment.do",
				params);
		task.setCallback(this);
		QueuedRequest qr = new QueuedRequest(110, task);
		TaskQueue.getInstance().enqueue(qr);
		showSmallLoading(true);
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
								boolean fromUser) {
		// Each bar is matched by view id: bar 1 sets platform quality, bar 2 commission paid and
		// bar 3 service attitude.
		switch (ratingBar.getId()) {
		case R.id.comment_ratingbar_1:
			platformQuality = rating;
			break;
		case R.id.comment_ratingbar_2:
			commissionRatePaid = rating;
			break;
		case R.id.comment_ratingbar_3:
			serviceAttitude = rating;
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
		case R.id.comment_commit:
			submitComment();
			break;
		default:
			break;
		}
	}

	void showCommentResult(String result) {
		// A malformed or empty reply fails here, and the exception is swallowed, so no toast
		// appears and the screen stays open.
		try {
			Gson gson = new Gson();
			TypeToken<Response> typeToken = new CommentTypeToken(this);
			Response response = gson.fromJson(result, typeToken.getType());
			Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show();
			// Any status other than 1 keeps the screen open so the user can edit and send again.
			if (response.status == 1) {
				finish();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onSuccess(Response2 response) {
		// The payload is turned into a string here because the runnable needs a final value to
		// pass to showCommentResult.
		final String result = response.getPayload().toString();
		showSmallLoading(false);
		runOnUiThread(new CommentResultRunnable(this, result));
	}

	@Override
	public void onFailure(Response2 response) {
		// Failures do not clear the loading indicator here; the reply is handled by
		// ApiEventRunnable on the UI thread.
		runOnUiThread(new ApiEventRunnable(this, response));
	}
}
