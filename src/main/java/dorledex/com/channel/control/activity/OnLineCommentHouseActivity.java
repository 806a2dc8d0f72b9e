/*
 * Shows the review page for one house: a list header with an average score, six category scores
 * and two tab buttons with counts, and a list of comments below it. Every onResume queues a
 * comments request for the houseId from the intent. The response arrives in onSuccess, which posts
 * the request tag and payload to OnLineCommentRunnable on the main thread. parseComments turns a
 * comment-list payload into the header values and two long-lived lists: allComments, and
 * topComments, a subset holding the same entity objects. The tab buttons only change which list a
 * new CommentAdapter wraps, and handleLikeResult raises a like count in place before refreshing
 * the adapter.
 */
package dorledex.com.channel.control.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import in.srain.cube.image.CubeImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorledex.com.channel.catalog.ImageUrlScaler;
import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.entity.CommentEntity;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.channel.util.CommonUtil;
import dorledex.com.sddc.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener and as the ResultCallback for both queued requests, so one
 * onSuccess/onFailure pair serves the comment list and the like request.
 */
public class OnLineCommentHouseActivity extends LoadingBaseActivity implements
		View.OnClickListener, ResultCallback {
	private RatingBar avgScoreRatingBar;
	private TextView priceScoreText;
	private TextView avgScoreText;
	private RatingBar priceScoreRatingBar;
	private TextView areaScoreText;
	private RatingBar areaScoreRatingBar;
	private TextView supportingScoreText;
	private RatingBar supportingScoreRatingBar;
	private TextView trafficScoreText;
	private RatingBar trafficScoreRatingBar;
	private TextView policyScoreText;
	private RatingBar policyScoreRatingBar;
	private TextView competeScoreText;
	private RatingBar competeScoreRatingBar;
	/**
	 * Read once in initViews with a default of 0 and sent with every comments request; onClick
	 * reads the intent again with a default of -1 instead of using this field.
	 */
	private long houseId;
	private ListView listView;
	/**
	 * Both lists are created once and afterwards only cleared and refilled, never replaced, so an
	 * adapter built over either one sees every later reload; an entity with isTop 1 sits in both
	 * lists as the same object.
	 */
	private List<CommentEntity> allComments;
	private List<CommentEntity> topComments;
	/**
	 * The adapter last installed on listView; parseComments and both tab buttons replace it, and
	 * handleLikeResult refreshes whichever one it is.
	 */
	private CommentAdapter adapter;
	private Button allButton;
	private Button essenceButton;
	/**
	 * handleLikeResult compares this against each commentId to choose the rows whose like count
	 * goes up; requestLike takes its id as an argument and does not write this field.
	 */
	long likeCommentId = -1;// 要操作的点赞API会用

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_comment_house_new);
		initViews();
	}

	private void initViews() {

		// A missing extra yields 0, and that 0 is still sent as houseId.
		houseId = getIntent().getLongExtra("houseId", 0L);
		// 头部视图 数据
		View view = getLayoutInflater().inflate(
				R.layout.item_online_comment_headview, null);
		// The tab buttons and score views belong to the inflated header, so they are looked up on
		// that view and not on the activity.
		this.allButton = ((Button) view
				.findViewById(R.id.activity_online_comment_house_btn_all));
		this.allButton.setOnClickListener(this);
		this.essenceButton = ((Button) view
				.findViewById(R.id.activity_online_comment_house_btn_essence));
		this.essenceButton.setOnClickListener(this);
		this.avgScoreText = ((TextView) view
				.findViewById(R.id.activity_online_comment_house_score_average_text));
		this.avgScoreRatingBar = ((RatingBar) view
				.findViewById(R.id.activity_online_comment_house_score_average_ratingbar));
		this.priceScoreText = ((TextView) view
				.findViewById(R.id.activity_online_comment_house_ratingbar_1_value));
		this.priceScoreRatingBar = ((RatingBar) view
				.findViewById(R.id.activity_online_comment_house_ratingbar_1));

		this.areaScoreText = ((TextView) view
				.findViewById(R.id.activity_online_comment_house_ratingbar_2_value));
		this.areaScoreRatingBar = ((RatingBar) view
				.findViewById(R.id.activity_online_comment_house_ratingbar_2));

		this.supportingScoreText = ((TextView) view
				.findViewById(R.id.activity_online_comment_house_ratingbar_3_value));
		this.supportingScoreRatingBar = ((RatingBar) view
				.findViewById(R.id.activity_online_comment_house_ratingbar_3));

		this.trafficScoreText = ((TextView) view
				.findViewById(R.id.activity_online_comment_house_ratingbar_4_value));
		this.trafficScoreRatingBar = ((RatingBar) view
				.findViewById(R.id.activity_online_comment_house_ratingbar_4));

		this.policyScoreText = ((TextView) view
				.findViewById(R.id.activity_online_comment_house_ratingbar_5_value));
		this.policyScoreRatingBar = ((RatingBar) view
				.findViewById(R.id.activity_online_comment_house_ratingbar_5));

		this.competeScoreText = ((TextView) view
				.findViewById(R.id.activity_online_comment_house_ratingbar_6_value));
		this.competeScoreRatingBar = ((RatingBar) view
				.findViewById(R.id.activity_online_comment_house_ratingbar_6));

		// These two views are in the activity layout itself, hence the lookup through this.
		this.findViewById(R.id.activity_online_comment_house_comment_btn)
				.setOnClickListener(this);
		this.findViewById(R.id.activity_online_comment_house_back_btn)
				.setOnClickListener(this);
		listView = ((ListView) this
				.findViewById(R.id.activity_online_comment_house_listview));
		// Added before any setAdapter call, which older ListView versions require for header
		// views; the false flag keeps the header from being selectable or clickable as a list row.
		listView.addHeaderView(view, null, false);

		// 评论列表
		allComments = new ArrayList<CommentEntity>();
		// Created empty here so the tab buttons and adapters never meet a null list, even before
		// the first response arrives.
		topComments = new ArrayList<CommentEntity>();
		return;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the return from OnLineWriteCommentActivity, so the list
		// is fetched again each time the screen comes back.
		requestComments(1);
	}

	/**
	 * The page argument is passed in, but this clears both lists and rebuilds from this payload
	 * alone, so each response replaces the list instead of appending.
	 */
	void parseComments(String payload, int page) {

		try {
			// Both lists are cleared before parsing; if parsing then throws, the adapter in use is
			// told that they are empty.
			allComments.clear();
			topComments.clear();

			// A missing key or malformed value throws here or below and drops to the catch,
			// leaving any header fields already set as they are.
			JSONObject jsonObject = new JSONObject(payload);

			// 数据部分
			JSONObject objectData = jsonObject.getJSONObject("data");
			// Scores longer than three characters are cut, not rounded: "4.567" becomes "4.5"
			// before Float.valueOf feeds the bar. The average text gets no 分 suffix, while the six
			// category texts add one.
			String avgScore = objectData.getString("avgScore");// 平均分
			if (avgScore != null) {
				if (avgScore.length() > 3) {
					avgScore = avgScore.substring(0, 3);
				}
				this.avgScoreRatingBar.setRating(Float.valueOf(avgScore));
				this.avgScoreText.setText(avgScore);
			}
			// One variable is reused for each category, and each block repeats the same
			// cut-to-three-characters rule as the average.
			String score = objectData.getString("priceScore");// 性价比
			if (score != null) {
				if (score.length() > 3) {
					score = score.substring(0, 3);
				}
				this.priceScoreText.setText(score + "分");
				this.priceScoreRatingBar.setRating(Float.valueOf(score));
			}
			 score = objectData.getString("areaScore");// 面积
			if (score != null) {
				if (score.length() > 3) {
					score = score.substring(0, 3);
				}
				this.areaScoreText.setText(score + "分");
				this.areaScoreRatingBar.setRating(Float.valueOf(score));
			}
			 score = objectData.getString("trafficScore");// 交通
			if (score != null) {
				if (score.length() > 3) {
					score = score.substring(0, 3);
				}
				this.trafficScoreText.setText(score + "分");
				this.trafficScoreRatingBar.setRating(Float.valueOf(score));
			}
			 score = objectData.getString("supportingScore");// 配套
			if (score != null) {
				if (score.length() > 3) {
					score = score.substring(0, 3);
				}
				this.supportingScoreText.setText(score + "分");
				this.supportingScoreRatingBar.setRating(Float.valueOf(score));
			}
			 score = objectData.getString("policyScore");// 政策
			if (score != null) {
				if (score.length() > 3) {
					score = score.substring(0, 3);
				}
				this.policyScoreText.setText(score + "分");
				this.policyScoreRatingBar.setRating(Float.valueOf(score));
			}
			 score = objectData.getString("competeScore");// 竞争
			if (score != null) {
				if (score.length() > 3) {
					score = score.substring(0, 3);
				}
				this.competeScoreText.setText(score + "分");
				this.competeScoreRatingBar.setRating(Float.valueOf(score));
			}
			 // total and topTotal are shown exactly as the server sends them, not taken from the
			 // parsed list sizes, so the number on a button can differ from the rows shown.
			 score = objectData.getString("total");// 全部（个数）
			 this.allButton.setText("全部" + "(" + score + ")");
			 score = objectData.getString("topTotal");// 精华（个数）
			 this.essenceButton.setText("精华" + "(" + score + ")");
			 JSONArray jsonArray = objectData.getJSONArray("commentList");
			 int size = jsonArray.length();
			 // If any comment lacks a field the loop stops there, keeping the entities already
			 // added in the lists but skipping the new adapter below.
			 for (int i = 0; i < size; i++) {
				CommentEntity comment = new CommentEntity();
				JSONObject commentJson = jsonArray.getJSONObject(i);
				comment.setIcon(commentJson.getString("icon"));// 头像
				comment.setRealName(commentJson.getString("realName"));// 用户名
				comment.setDescription(commentJson.getString("description"));// 评论

				String itemScore = commentJson.getString("avgScore");// 评分数
				
				// An empty score falls back to 0 instead of letting Float.valueOf throw
				// NumberFormatException.
				if (itemScore != null &&!"".equals(itemScore)) {
					comment.setAvgScore(Float.valueOf(itemScore));
				}else{
					comment.setAvgScore(0f);
				}
				comment.setReplyTotal(commentJson.getInt("replyTotal"));// 回复数

				comment.setLikeTotal(commentJson.getInt("likeTotal"));// 点赞数

				comment.setAddTime(commentJson.getLong("addTime"));// 评论时间 add_time
				comment.setIsTop(commentJson.getInt("isTop"));
				comment.setCommentId(commentJson.getLong("commentId"));
				allComments.add(comment);
				// isTop 1 marks an essence comment; the same object goes into both lists, so a
				// count change made through one list shows in the other.
				if (comment.getIsTop() == 1) {
					topComments.add(comment);
				}
			}
			// Each successful parse installs a fresh adapter over allComments, so after a reload
			// the list shows all comments whatever tab was last chosen, while the button
			// backgrounds keep their last state.
			adapter = new CommentAdapter(allComments);
			listView.setAdapter(adapter);

		} catch (Exception e) {
			e.printStackTrace();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * page is not sent; houseId is the only parameter. The request is queued under id 101,
	 * distinct from the like request's 102.
	 */
	private void requestComments(int page) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("houseId", houseId);
		HttpTask task = new HttpTask("https://www.housing.example/user_mobile/houseComment/comments.do",
				params);
		// The activity itself receives the result through onSuccess or onFailure.
		task.setCallback(this);
		QueuedRequest request = new QueuedRequest(101, task);
		TaskQueue.getInstance().enqueue(request);
		// The loading indicator is hidden in onSuccess, or by ApiEventRunnable in onFailure.
		showSmallLoading(true);
	}

	/**
	 * 点赞以 及要操作的评论id
	 * 
	 * @param commentId
	 */
	void requestLike(long commentId) {
		// Sends only commentId and is queued under id 102; handleLikeResult later matches rows by
		// the likeCommentId field, not by this argument.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("commentId", commentId);
		HttpTask task = new HttpTask("https://www.housing.example/user_mobile/user/house/commentLike.do",
				params);
		task.setCallback(this);
		QueuedRequest request = new QueuedRequest(102, task);
		TaskQueue.getInstance().enqueue(request);
		showSmallLoading(true);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.activity_online_comment_house_back_btn:
			finish();
			return;
		case R.id.activity_online_comment_house_comment_btn:
			Intent intent = new Intent(this, OnLineWriteCommentActivity.class);
			// Reads houseId from the intent again, so a missing extra is passed on as -1 here
			// though the list request sent 0.
			intent.putExtra("houseId",
					getIntent().getLongExtra("houseId", -1L));
			startActivity(intent);

			return;
		// No request is made: each tab rebinds the list to the data from the last parse and swaps
		// the two background drawables between the buttons.
		case R.id.activity_online_comment_house_btn_all:// 加载全部
			allButton.setBackgroundResource(R.drawable.onlinecommenthouse_btn_bg_normal);
			essenceButton.setBackgroundResource(R.drawable.onlinecommenthouse_btn_bg_select);
			adapter = new CommentAdapter(allComments);
			listView.setAdapter(adapter);
			return;
		case R.id.activity_online_comment_house_btn_essence:// 加载精华
			allButton.setBackgroundResource(R.drawable.onlinecommenthouse_btn_bg_select);
			essenceButton.setBackgroundResource(R.drawable.onlinecommenthouse_btn_bg_normal);
			// topComments shares its entities with allComments, so like counts agree whichever tab
			// is showing.
			adapter = new CommentAdapter(topComments);
			listView.setAdapter(adapter);
			return;
		}

	}

	/**
	 * Wraps the given list by reference, so clear() and add() on the activity's lists change what
	 * it shows; after such changes the caller must call notifyDataSetChanged or install a new
	 * adapter.
	 */
	public class CommentAdapter extends BaseAdapter {
		final OnLineCommentHouseActivity activity = OnLineCommentHouseActivity.this;
		private List<CommentEntity> entities;
		private Context context = OnLineCommentHouseActivity.this;

		public CommentAdapter(List<CommentEntity> entities) {
			this.entities = entities;
		}

		@Override
		public int getCount() {
			return entities.size();
		}

		@Override
		public Object getItem(int position) {
			return entities.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids do not stay with a comment across reloads or
			// tab switches.
			return position;
		}

		@Override
		@SuppressLint("ViewHolder")
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Recycled rows are reused, but every child is looked up again and every click
			// listener set afresh on each bind, so a reused row does not keep the previous
			// entity's click handlers.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_online_review, null);
			}

			final CommentEntity entity = entities.get(position);

			final TextView userName = ((TextView) convertView
					.findViewById(R.id.item_on_review_name));
			userName.setText(entity.getRealName());

			CubeImageView avatarIv = ((CubeImageView) convertView
					.findViewById(R.id.item_on_review_img));
			// Asks ImageUrlScaler for a 70 by 70 version of the icon URL before the shared image
			// loader fetches it.
			avatarIv.loadImage(SddCApplication.getImageLoader(), ImageUrlScaler
					.resizeImageUrl(entity.getIcon(), 70, 70));

			TextView commentContent = ((TextView) convertView
					.findViewById(R.id.item_on_review_content));
			commentContent.setText(entity.getDescription());

			TextView commentTime = ((TextView) convertView
					.findViewById(R.id.item_on_review_time));
			commentTime.setText(CommonUtil.formatDateTime(entity.getAddTime()));

			RatingBar ratingBar = ((RatingBar) convertView
					.findViewById(R.id.item_on_review_rating));
			ratingBar.setRating(entity.getAvgScore());

			// 赞图标
			ImageView praiseImage = ((ImageView) convertView
					.findViewById(R.id.item_on_review_image_praise));
			// 评论图标
			ImageView commentImage = ((ImageView) convertView
					.findViewById(R.id.item_on_review_comment_image_comment));

			// 点赞数
			TextView praiseNum = ((TextView) convertView
					.findViewById(R.id.item_on_review_praise_num));
			// 评论数
			final TextView commentNum = ((TextView) convertView
					.findViewById(R.id.item_on_review_comment_num));
			// The counts are turned into strings first, because setText(int) would treat the
			// number as a string resource id.
			commentNum.setText(entity.getReplyTotal()  + "");
			praiseNum.setText(entity.getLikeTotal() + "");

			// Tapping the like count and tapping the like icon use two different listener classes,
			// each given this adapter and the row's entity.
			praiseNum
					.setOnClickListener(new OnLineCommentReplyClickListener(
							this, entity));

			// 点赞的单击事件
			praiseImage
					.setOnClickListener(new OnLineCommentSelectClickListener(
							this, entity));
			// 评论的的单击事件
			final LinearLayout commentLayout = ((LinearLayout) convertView
					.findViewById(R.id.item_on_review_comment_add_view_layout));
			// The edit box and its layout are handed to the submit, toggle and expand listeners so
			// each acts on this row's own views.
			final EditText commentEdit = ((EditText) convertView
					.findViewById(R.id.item_on_review_comment_add_view_edit));
			convertView.findViewById(R.id.item_on_review_publish_btn)
					.setOnClickListener(
							new OnLineCommentSubmitClickListener(this, commentEdit,
									commentLayout));

			commentEdit
					.addTextChangedListener(new OnLineCommentTextWatcher(this));

			commentEdit
					.setOnEditorActionListener(new OnLineCommentEditorActionListener(this));
			commentNum.setOnClickListener(new OnLineCommentToggleClickListener(
					this, commentLayout));

			commentImage
					.setOnClickListener(new OnLineCommentExpandClickListener(
							this, commentLayout));
			return convertView;
		}

	}

	/**
	 * The server message is toasted whatever the status, and only status 1 changes counts.
	 * Example: with likeCommentId 42 and status 1, the entity for comment 42 goes from 3 likes to
	 * 4 exactly once, and both tabs show 4.
	 */
	void handleLikeResult(String payload) {

		JSONObject data;
		try {
			data = new JSONObject(payload);
			int status = data.getInt("status");
			Toast.makeText(OnLineCommentHouseActivity.this,
					data.getString("message"), Toast.LENGTH_LONG).show();
			if (status == 1) {
				int count=allComments.size();
				for (int i = 0; i < count; i++) {
					// Every match is incremented; the entities are shared, so the second loop
					// skips those already counted here.
					if (likeCommentId==allComments.get(i).getCommentId()) {
						allComments.get(i).setLikeTotal(allComments.get(i).getLikeTotal()+1);//总数加1 刷新界面adapter
					}
				}
				count=topComments.size();
				for (int i = 0; i < count; i++) {
					if (likeCommentId==topComments.get(i).getCommentId() && !allComments.contains(topComments.get(i))) {
						topComments.get(i).setLikeTotal(topComments.get(i).getLikeTotal()+1);//总数加1
					}
				}
				// Refreshes whichever adapter is current; the other list shares the same entities,
				// so it shows the new count when next bound.
				adapter.notifyDataSetChanged();	
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onSuccess(Response2 response) {
		// Hides the loading indicator, then turns the payload into a string and passes it on
		// together with the request tag.
		showSmallLoading(false);
		final String payload = response.getPayload().toString();
		int requestId= response.getTag();
		// runOnUiThread runs the runnable at once when already on the main thread and queues it
		// otherwise.
		runOnUiThread(new OnLineCommentRunnable(this, requestId, payload));  
	}

	@Override
	public void onFailure(Response2 response) {
		// Passes the whole response to ApiEventRunnable on the main thread; unlike onSuccess, this
		// method does not touch the loading indicator.
		runOnUiThread(new ApiEventRunnable(this, response));
	}

}
