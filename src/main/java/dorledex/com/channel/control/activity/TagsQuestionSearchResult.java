/*
 * Searches questions by the text passed in the "tags" intent extra and lists them. onCreate shows
 * that text as the title, wires the back button and item clicks, then queues one request for the
 * first page of results under tag 101. The response comes back through onSuccess or onFailure,
 * which hand it to runnables on the UI thread. QuestionAdapter draws each row from the shared
 * questions list.
 */
package dorledex.com.channel.control.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorledex.com.channel.entity.QuestionEntity;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.sddc.R;

/**
 * 标签与问题搜索结果。
 */
public class TagsQuestionSearchResult extends LoadingBaseActivity implements
		ResultCallback {

	private TextView titleText;

	ListView listView;


	/**
	 * Rows shown by QuestionAdapter; the adapter reads this list directly on each call, so its
	 * count and rows follow whatever the list holds at that moment.
	 */
	List<QuestionEntity> questions = new ArrayList<QuestionEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tags_question_search_result);
		String search = getIntent().getStringExtra("tags");
		findViewById(R.id.main_back).setOnClickListener(new FinishClickListener(this));
		titleText = (TextView) findViewById(R.id.titlebar_title);

		titleText.setText(search);
		listView = (ListView) findViewById(R.id.activity_tags_question_search_result_lv);
		listView.setOnItemClickListener(new SearchResultItemClickListener(this));
		loadQuestions(search);
	}

	/**
	 * Builds a nested parameter map: paging sits at the top level (page 1, 10 per page) and the
	 * keyword sits inside a separate "params" map. This method only asks for the first page.
	 */
	public void loadQuestions(String text) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("pageNumber", 1);
		map.put("pageSize", 10);
		Map<String, String> searchParams = new HashMap<String, String>();
		searchParams.put("keyword", text);
		map.put("params", searchParams);
		HttpTask task = new HttpTask("https://www.channel-server.example/user_mobile/questions/list.do", map);

		// 设置回调函数
		task.setCallback(this);
		// Tag 101 marks this request so the response can be told apart by its tag.
		QueuedRequest request = new QueuedRequest(101, task);
		TaskQueue.getInstance().enqueue(request);

		// loading
		showSmallLoading(true);
	}

	@Override
	public void onSuccess(Response2 response) {
		// hide loading
		showSmallLoading(false);
		runOnUiThread(new QuestionListRunnable(this,response));
	}

	@Override
	public void onFailure(Response2 response) {
		runOnUiThread(new ApiEventRunnable(this, response));
	}

	class QuestionAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return questions.size();
		}

		@Override
		public Object getItem(int position) {
			return questions.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses convertView when given, otherwise inflates item_qalist. The review and tag parts
		 * are set to visible or gone on each call, because a reused row may still show a previous
		 * question's review or tags.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View layout = null;
			if (convertView == null) {
				layout = getLayoutInflater().inflate(R.layout.item_qalist,
						null);
			} else {
				layout = convertView;
			}

			TextView textView = (TextView) layout.findViewById(R.id.iqa_content);
			textView.setText(questions.get(position).getContent());

			textView = (TextView) layout.findViewById(R.id.iqa_msgcount);
			// Concatenating with an empty string turns the answer count into a String before
			// setText.
			textView.setText(""+questions.get(position).getTotalAnswerQty());

			String goodsAnswerContent=questions.get(position).getGoodsAnswerContent();
			
			// The review row is shown only for a non-null, non-empty good answer.
			if(goodsAnswerContent!=null&&!goodsAnswerContent.equals("")){
				layout.findViewById(R.id.iqa_review).setVisibility(View.VISIBLE);
				textView = (TextView) layout.findViewById(R.id.iqa_review);
				textView.setText(goodsAnswerContent);
			}else{
				layout.findViewById(R.id.iqa_review).setVisibility(View.GONE);
			}
			
			
			LinearLayout line=(LinearLayout)layout.findViewById(R.id.iqa_tips);
			// With a null or empty tag list the whole tag line is hidden; otherwise bindTags sets
			// it visible and fills it.
			if(questions.get(position).getTagList()==null
					||questions.get(position).getTagList().size()<1){
				line.setVisibility(View.GONE);
			}else{
				bindTags(line,questions.get(position).getTagList());
			}
			return layout;
		}

		/**
		 * Shows at most the first three tags in three fixed slots and hides the slots past the
		 * list size. For example, two tags fill slots one and two and hide slot three, while a
		 * fourth or later tag is not shown. Its own null-or-empty check hides the line as well.
		 */
		private void bindTags(LinearLayout tagsLayout,List<String> tags){
			if(tags!=null&&tags.size()>=1){
				tagsLayout.setVisibility(View.VISIBLE);
				TextView textView = (TextView) tagsLayout.findViewById(R.id.iqa_tag1);
				textView.setText(tags.get(0));
				if(tags.size()>1){
					tagsLayout.findViewById(R.id.iqa_tag2).setVisibility(View.VISIBLE);
					textView = (TextView) tagsLayout.findViewById(R.id.iqa_tag2);
					textView.setText(tags.get(1));
					if(tags.size()>2){
						tagsLayout.findViewById(R.id.iqa_tag3).setVisibility(View.VISIBLE);
						textView = (TextView) tagsLayout.findViewById(R.id.iqa_tag3);
						textView.setText(tags.get(2));
					}else{
						tagsLayout.findViewById(R.id.iqa_tag3).setVisibility(View.GONE);
					}
				}else{
					tagsLayout.findViewById(R.id.iqa_tag2).setVisibility(View.GONE);
					tagsLayout.findViewById(R.id.iqa_tag3).setVisibility(View.GONE);
				}
			}else{
				tagsLayout.setVisibility(View.GONE);
			}
		}
	}
}
