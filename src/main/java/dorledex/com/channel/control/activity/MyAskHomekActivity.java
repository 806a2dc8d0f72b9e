/*
 * Shows the signed-in user's question-and-answer home screen: a header with avatar, name and three
 * counters that double as tabs, above a paged pull-to-refresh list whose rows depend on the chosen
 * tab. Requests go through the shared TaskQueue. Tag 100 fetches a list page and tag 101 fetches
 * the counters. onSuccess moves to the UI thread and routes each payload by tag to parseList or
 * parseUserInfo. tabType and pageNumber are shared state: tab clicks, refresh, load-more and
 * failures set pageNumber before a list request, and parseList reads it back to choose between
 * replacing and appending.
 */
package dorledex.com.channel.control.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.srain.cube.image.CubeImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.entity.MyAskHomeEntity;
import dorledex.com.channel.entity.Response;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.util.CommonUtil;
import dorledex.com.channel.widget.zrclistview.SimpleFooter;
import dorledex.com.channel.widget.zrclistview.SimpleHeader;
import dorledex.com.channel.widget.zrclistview.ZrcListView;
import dorledex.com.sddc.R;

/*
 * 问答主页
 */
public class MyAskHomekActivity extends LoadingBaseActivity implements View.OnClickListener, ResultCallback {

	/**
	 * Row with the accepted-answer count and rate; updateTabColors shows it only on tab 2.
	 */
	private LinearLayout acceptLayout ; 
	private TextView acceptText , acceptRateText ; 	
	/**
	 * The three counters are also the tab buttons; updateStats writes each as a number, a newline,
	 * then a label.
	 */
	private TextView userName , questionsNum , askNum , waitAnswersNum ; 
	private CubeImageView userIcon ; 
	
	private AskHomeAdapter adapter ; 
	
	/**
	 * pageNumber is the 1-based page sent with each list request. totalSize is the server's total,
	 * taken only from a page-1 response and compared with entities.size() to decide whether
	 * load-more stays enabled.
	 */
	int pageNumber = 1 , totalSize = 0 ; 
	/**
	 * Latest counters from a tag-101 response; the old value is kept when a response carries no
	 * data.
	 */
	private MyAskHomeEntity homeEntity ; 
	
	private ScrollView noDataLayout ; 
	private TextView noDataText , noDataButton;
	
	ZrcListView listView ;  
	/**
	 * Backs the adapter: replaced by a page-1 response, appended to by later pages.
	 */
	List<MyAskHomeEntity> entities = new ArrayList<MyAskHomeEntity>() ; 
	
	/**
	 * Selected tab, following the code's own labels: 1 my questions, 2 my answers, 3 waiting for
	 * my answer. It picks the endpoint, the row layout and the empty-state text.
	 */
	int tabType = 1 ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_ask_home);
		
		// Nothing is loaded here; onResume, which always follows onCreate, makes the first
		// request.
		initViews() ; 
	}
	
	/**
	 * Asks for page pageNumber, 10 items per page, from the given endpoint. Tag 100 makes
	 * onSuccess send the reply to parseList, and the result arrives later through this activity's
	 * ResultCallback methods.
	 */
	public void loadList(String uri) {
		Map<String, Object> requestMap = new HashMap<String, Object>();
		requestMap.put("pageNumber", pageNumber);
		requestMap.put("pageSize", 10);
		HttpTask httpTask = new HttpTask(uri, requestMap);
		httpTask.setCallback(this);
		QueuedRequest request = new QueuedRequest(100, httpTask);
		TaskQueue.getInstance().enqueue(request);
		
	}
	
	/**
	 * Counter request with no parameters; tag 101 routes the reply to parseUserInfo.
	 */
	public void loadUserCount() { 
		Map<String, Object> requestMap = new HashMap<String, Object>(); 
		HttpTask httpTask = new HttpTask("https://www.server.example/user_mobile/questionsUser/userCount.do", requestMap);
		httpTask.setCallback(this);
		QueuedRequest request = new QueuedRequest(101, httpTask);
		TaskQueue.getInstance().enqueue(request); 
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Every return to this screen reloads from page 1, dropping any extra pages loaded
		// earlier.
		pageNumber = 1 ;
		refreshData() ; 
	}

	private void initViews(){
		
		findViewById(R.id.main_back).setOnClickListener(this);
		userIcon = (CubeImageView) findViewById(R.id.activity_my_ask_home_user_icon);
		userName = (TextView) findViewById(R.id.activity_my_ask_home_user_name);
		questionsNum = (TextView) findViewById(R.id.activity_my_ask_home_questions_num);
		questionsNum.setOnClickListener(this);
		askNum = (TextView) findViewById(R.id.activity_my_ask_home_ask_num);
		askNum.setOnClickListener(this);
		waitAnswersNum = (TextView) findViewById(R.id.activity_my_ask_home_wait_answers_num);
		waitAnswersNum.setOnClickListener(this);
		
		listView = (ZrcListView) findViewById(R.id.activity_my_ask_home_lv) ; 
		
		acceptLayout = (LinearLayout) findViewById(R.id.activity_my_ask_home_accept_layout) ; 
		acceptText = (TextView) findViewById(R.id.activity_my_ask_home_accept) ; 
		acceptRateText = (TextView) findViewById(R.id.activity_my_ask_home_accept_rate) ; 
		
		noDataLayout = (ScrollView) findViewById(R.id.activity_my_ask_home_no_data_layout);
		noDataText = (TextView) findViewById(R.id.activity_my_ask_home_no_data_text);
		noDataText.setOnClickListener(this) ; 
		noDataButton = (TextView) findViewById(R.id.activity_my_ask_home_no_data_btn);
		noDataButton.setOnClickListener(this) ; 
		
		listView.setOnItemClickListener(new MyAskHomeItemClickListener(this)) ; 
		
		SimpleHeader header = new SimpleHeader(this);
		header.setTextColor(getResources().getColor(R.color.main_textcolor_red));
		header.setCircleColor(getResources().getColor(R.color.main_textcolor_red));
		listView.setHeadable(header);
 
		SimpleFooter footer = new SimpleFooter(this);
		footer.setCircleColor(getResources().getColor(R.color.main_textcolor_red));
		listView.setFootable(footer);
		
		// 设置列表项出现动画
		listView.setItemAnimForTopIn(R.anim.topitem_in);
		listView.setItemAnimForBottomIn(R.anim.bottomitem_in);
		
		// 下拉刷新事件回调
		listView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
		
			@Override
			public void onStart() {
				// Pull-to-refresh waits one second, then reloads page 1 along with the counters.
				scheduleRefresh();
			}
		
		});
		
		// 加载更多事件回调
		listView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
		
			@Override
			public void onStart() {
				// 页码加1，获取下一页数据
				pageNumber = pageNumber + 1;
				// pageNumber is raised before the delay, so the delayed request asks for the next
				// page; onFailure steps it back when that request fails.
				scheduleLoadMore();
			}
		
		});
		
		adapter = new AskHomeAdapter(this) ; 
		listView.setAdapter(adapter) ; 

		// The schedule methods post to this handler. Created on the main thread, it runs their
		// runnables on the UI thread, and it exists before any list gesture can fire.
		handler = new Handler() ; 
		
	}
	
	private Handler handler ; 
	
	/**
	 * The reset to page 1 happens inside the delayed runnable, so it overrides any change to
	 * pageNumber made during the one-second wait.
	 */
	final void scheduleRefresh() {
		handler.postDelayed(new Runnable() {
		
			@Override
			public void run() {
				pageNumber = 1;
				refreshData();
			}
		
		}, 1000);
	}
		
	/**
	 * Reuses refreshData with the already advanced pageNumber, so a load-more also shows the
	 * loading view and re-requests the counters.
	 */
	final void scheduleLoadMore() {
		handler.postDelayed(new Runnable() {
		
			@Override
			public void run() {
				refreshData();
			}
		
		}, 1000);
	}
	
	/**
	 * Reads the activity's entities and tabType directly, so notifyDataSetChanged after either one
	 * changes redraws every row in the current tab's style.
	 */
	public class AskHomeAdapter extends BaseAdapter {
		
		private Context context ; 
		
		private AskHomeAdapter(Context c) { 
			context = c ; 
		}

		@Override
		public int getCount() {
			return entities.size() ; 
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the entity.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {
			// Recycled rows are reused. Each tab branch sets the visibility of all three optional
			// views, so a row never keeps another tab's header, badge or answer preview.
			if (v == null) {
				v = LayoutInflater.from(context).inflate(R.layout.item_my_ask_home, null) ; 
			}
			MyAskHomeEntity entity = entities.get(position) ; 
			LinearLayout headLayout = (LinearLayout) v.findViewById(R.id.item_my_ask_home_head_layout) ; 
			TextView contentText = (TextView) v.findViewById(R.id.item_my_ask_home_content) ; 
			TextView myUnreadText = (TextView) v.findViewById(R.id.item_my_ask_home_review) ; 
			TextView timeText = (TextView) v.findViewById(R.id.item_my_ask_home_time) ; 
			TextView unreadAnswerText = (TextView) v.findViewById(R.id.item_my_ask_home_unread_messages) ;// 未读新回答
			TextView totalAnswerText = (TextView) v.findViewById(R.id.item_my_ask_home_msgcount) ; ;// 回答总数 
			CubeImageView authorIcon = (CubeImageView) v.findViewById(R.id.item_my_ask_home_icon) ; 
			TextView author = (TextView) v.findViewById(R.id.item_my_ask_home_name) ; 
			if (tabType == 1) { // 我的问题
				
				if (entity.getContent() != null) {
					contentText.setText(entity.getContent()) ; 
				}
				
				timeText.setText(CommonUtil.formatDate(entity.getAddTime())) ; 
				myUnreadText.setVisibility(View.GONE) ; 
				headLayout.setVisibility(View.GONE) ; 
				// The unread badge appears only for a positive count and is capped: 7 shows "7",
				// 150 shows "99+".
				if (entity.getNewAnswerQty() > 0) {
					unreadAnswerText.setVisibility(View.VISIBLE) ;
					if (entity.getNewAnswerQty() > 99) {
						unreadAnswerText.setText("99+") ;
					} else {
						unreadAnswerText.setText(entity.getNewAnswerQty()+"") ;
					}
				} else {
					unreadAnswerText.setVisibility(View.GONE) ; 
				}
				
				// Total answers are capped at three digits: 999 shows "999", 1000 shows "999+".
				if (entity.getTotalAnswerQty() > 999) {
					totalAnswerText.setText("999+") ;
				} else {
					totalAnswerText.setText(entity.getTotalAnswerQty()+"") ;
				}
			} else if (tabType == 2) { // 我的回答
				
				if (entity.getContent() != null) {
					contentText.setText(entity.getContent()) ; 
				}
				
				timeText.setText(CommonUtil.formatDate(entity.getAddTime())) ; 
				unreadAnswerText.setVisibility(View.GONE) ; 
				headLayout.setVisibility(View.GONE) ; 
				// Shows a preview of the user's answer under the question only when both the
				// answer object and its text exist.
				if (entity.getMyLastOrBaseAnswer() != null && entity.getMyLastOrBaseAnswer().getAnswerContent() != null) {
					myUnreadText.setText(entity.getMyLastOrBaseAnswer().getAnswerContent()) ; 
					myUnreadText.setVisibility(View.VISIBLE) ; 
				} else {
					myUnreadText.setVisibility(View.GONE) ; 
				}
				
				if (entity.getTotalAnswerQty() > 999) {
					totalAnswerText.setText("999+") ;
				} else {
					totalAnswerText.setText(entity.getTotalAnswerQty()+"") ;
				}
			} else if (tabType == 3) { // 等我回答
				if (entity.getContent() != null) {
					contentText.setText(entity.getContent()) ; 
				}
				
				// Only this tab uses the Chinese date format and shows the question author's icon
				// and name.
				timeText.setText(CommonUtil.formatDateChinese(entity.getAddTime())) ; 
				myUnreadText.setVisibility(View.GONE) ; 
				unreadAnswerText.setVisibility(View.GONE) ; 
				headLayout.setVisibility(View.VISIBLE) ; 
				authorIcon.loadImage(SddCApplication.getRoundedImageLoader(), entity.getAuthorIcon()) ; 
				author.setText(entity.getAuthor()) ; 
				if (entity.getTotalAnswerQty() > 999) {
					totalAnswerText.setText("999+") ;
				} else {
					totalAnswerText.setText(entity.getTotalAnswerQty()+"") ;
				}
			}
			return v ; 
		}
	} 
	
	
	/**
	 * Does nothing until a counter response has supplied homeEntity.
	 */
	private void updateStats() {
		if (homeEntity != null) {
			questionsNum.setText(homeEntity.getQuestionsQty() + "\n问题") ;
			askNum.setText(homeEntity.getAnswerQty() + "\n回答") ;
			this.waitAnswersNum.setText(homeEntity.getTotalQuestionsQty() + "\n等我答") ; 
			
			acceptText.setText(" "+homeEntity.getGoodsAnswerQty()+" ") ; 
			// Integer percentage of accepted answers, truncated: 7 accepted of 9 answers gives 700
			// / 9 = 77. With zero answers the division throws ArithmeticException, which is
			// caught, so the rate shows 0.
			int rate = 0 ; 
			
			try {
				rate = homeEntity.getGoodsAnswerQty() * 100 / homeEntity.getAnswerQty() ; 
			} catch (Exception e) {
			}
			
			acceptRateText.setText(" "+rate+"%") ; 
		} 
	}
	
	/**
	 * Refreshes the header from the current user if one exists, then requests both the counters
	 * and the current tab's list.
	 */
	private void refreshData() {
		if (SddCApplication.getCurrentUser() != null) {
			userIcon.loadImage(SddCApplication.getRoundedImageLoader(), SddCApplication.getCurrentUser().getIcon()) ; 
			userName.setText(SddCApplication.getCurrentUser().getRealName()) ; 
		}
	
		// Hidden again in onSuccess, which runs for either reply, so the first reply to arrive
		// hides it.
		showLoading(true) ; 
		
		if (tabType == 1) { 
			loadUserCount() ; 
			loadList("https://www.server.example/user_mobile/questionsUser/myQuestions.do") ;
		} else if (tabType == 2) {
			loadUserCount() ; 
			loadList("https://www.server.example/user_mobile/questionsUser/myAnswers.do") ;
		} else if (tabType == 3) {
			loadUserCount() ; 
			loadList("https://www.server.example/user_mobile/questions/withoutCurrentUserQuestionsList.do") ;
		}
	}
	
	/**
	 * The selected counter turns yellow and the other two use the title color; only tab 2 shows
	 * the accepted row.
	 */
	private void updateTabColors() {
		switch (tabType) {
			case 1:
				acceptLayout.setVisibility(View.GONE) ; 
				questionsNum.setTextColor(getResources().getColor(R.color.main_textcolor_yellow)) ; 
				askNum.setTextColor(getResources().getColor(R.color.main_textcolor_title)) ; 
				waitAnswersNum.setTextColor(getResources().getColor(R.color.main_textcolor_title)) ; 
				break; 
				
			case 2:
				acceptLayout.setVisibility(View.VISIBLE) ; 
				questionsNum.setTextColor(getResources().getColor(R.color.main_textcolor_title)) ; 
				askNum.setTextColor(getResources().getColor(R.color.main_textcolor_yellow)) ; 
				waitAnswersNum.setTextColor(getResources().getColor(R.color.main_textcolor_title)) ; 
				break; 
				
			case 3:
				acceptLayout.setVisibility(View.GONE) ; 
				questionsNum.setTextColor(getResources().getColor(R.color.main_textcolor_title)) ; 
				askNum.setTextColor(getResources().getColor(R.color.main_textcolor_title)) ; 
				waitAnswersNum.setTextColor(getResources().getColor(R.color.main_textcolor_yellow)) ; 
				
				break; 
			default:
				break;
		} 
		
		
	}
	 
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.main_back:
				finish() ; 
				break ; 
				
			case R.id.activity_my_ask_home_questions_num:// 我的问题
				// Tapping the current tab does nothing. A switch resets to page 1 and reloads only
				// the list; the counters are not re-requested.
				if (tabType != 1) { 
					tabType = 1 ;
					pageNumber = 1 ;
					showLoading(true) ; 
					loadList("https://www.server.example/user_mobile/questionsUser/myQuestions.do");
					
					updateTabColors() ; 
				}
				break ; 
				
			case R.id.activity_my_ask_home_ask_num:// 我的回答
				if (tabType != 2) { 
					tabType = 2 ; 
					pageNumber = 1 ;
					showLoading(true) ; 
					loadList("https://www.server.example/user_mobile/questionsUser/myAnswers.do");  
					
					updateTabColors() ; 
				}
				break ; 
				 
			case R.id.activity_my_ask_home_wait_answers_num:// 等我答
				if (tabType != 3) { 
					tabType = 3 ; 
					pageNumber = 1 ;
					showLoading(true) ; 
					loadList("https://www.server.example/user_mobile/questions/withoutCurrentUserQuestionsList.do");
					
					updateTabColors() ; 
				}
				break ; 
			
			case R.id.activity_my_ask_home_no_data_btn:// 去提问
				Intent intent = new Intent(MyAskHomekActivity.this, IWillAskQuestionsActivity.class) ; 
				startActivity(intent);
				
				break ; 
				
		}
		
	}

	/**
	 * Parses a page with Gson. A page-1 reply replaces the list and sets totalSize, while a later
	 * page is appended to it.
	 */
	final void parseList(String message) {
		try {   
			TypeToken<Response<List<MyAskHomeEntity>>> typeToken = new TypeToken<Response<List<MyAskHomeEntity>>>(){};
			Gson gson = new Gson();
			Response<List<MyAskHomeEntity>> r = gson.fromJson(message, typeToken.getType());
			if (r.data != null) {
				if (pageNumber == 1) {
					totalSize = r.totalSize ; 
					entities.clear() ; 
					entities = r.data ; 
				} else {
					entities.addAll(r.data) ; 
				}
			}
			
			// Example: with totalSize 25, page 1 brings 10 items, so load-more starts; page 3
			// brings 5 more, making 25 >= 25, so load-more stops.
			if (pageNumber == 1) {
				adapter.notifyDataSetChanged() ; 
				listView.setRefreshSuccess("") ;
				
				if (entities.size() >= totalSize) {
					listView.stopLoadMore() ;  
				} else {
					listView.startLoadMore() ;
				}
			} else { 
				adapter.notifyDataSetChanged() ; 
				if (entities.size() >= totalSize) {
					listView.stopLoadMore() ;  
				} else {
					listView.setLoadMoreSuccess() ; 
				}
			}
			
		} catch (Exception e) { 
			// Any exception, such as malformed JSON, closes the refresh or load-more indicator and
			// leaves the loaded entries as they were.
			if (pageNumber == 1) {
				adapter.notifyDataSetChanged() ;  
				listView.setRefreshFail("") ;
			} else { 
				adapter.notifyDataSetChanged() ;
				listView.stopLoadMore() ;  
			}
		}
		
		// The empty state is decided from the entity count after either path. Only tab 1 offers
		// the button that opens the ask-a-question screen.
		if (entities.size() < 1) { 
			listView.setVisibility(View.GONE); 
			noDataLayout.setVisibility(View.VISIBLE);
			if (tabType == 1) {
				noDataButton.setVisibility(View.VISIBLE) ; 
				noDataText.setText("暂无问题，赶快去提问吧~") ; 
			} else if (tabType == 2) { 
				noDataButton.setVisibility(View.GONE) ; 
				noDataText.setText("暂无回答~") ; 
			} else if (tabType == 3) { 
				noDataButton.setVisibility(View.GONE) ; 
				noDataText.setText("暂无等我答~") ; 
			}
			 
		} else{
			listView.setVisibility(View.VISIBLE);  
			noDataLayout.setVisibility(View.GONE);
		} 
	}
 
	/**
	 * Parse errors are swallowed and leave the counters unchanged.
	 */
	final void parseUserInfo(String message) {
		try {   
			TypeToken<Response<MyAskHomeEntity>> typeToken = new TypeToken<Response<MyAskHomeEntity>>(){};
			Gson gson = new Gson();
			Response<MyAskHomeEntity> r = gson.fromJson(message, typeToken.getType());
			if (r.data != null) {
				homeEntity = r.data ; 
			}
			
			if (r.status == -2) { // 状态为-2时清除当前用户
				SddCApplication.clearCurrentUser();
			}
			
			// Runs even when data was missing, so the previously loaded counters are shown again.
			updateStats();
			
		} catch (Exception e) { 
			
		} 
	}

	@Override
	public void onSuccess(final Response2 response) {  
		// The payload is turned into a string before moving to the UI thread, and the final
		// message captured by the runnable is that string.
		final String message = response.getPayload().toString();
		
		showLoading(false) ; 
		
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (response.getTag() == 100) {
					parseList(message) ; 
				} else if (response.getTag() == 101) {
					parseUserInfo(message);
				}
				
			}
		}) ; 
		
	}

	@Override
	public void onFailure(Response2 response) {
		if (response.getTag() == 100) {
			// Closes the refresh or load-more indicator; a failed next page is asked for again.
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if (pageNumber == 1) {
						listView.setRefreshFail("") ;
					} else { 
						pageNumber = pageNumber - 1 ;
						listView.setLoadMoreSuccess() ; 
					}
				}
			}) ; 
		}
		runOnUiThread(new ApiEventRunnable(this, response)) ; 
	}

}
