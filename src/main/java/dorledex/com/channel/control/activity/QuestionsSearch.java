/*
 * Question search screen. At start it requests the system tag list (tag 100) and adds each
 * returned tag name as a clickable tag. searchQuestions sends a keyword search (tag 101). Both
 * replies go through QuestionsSearchResultRunnable on the UI thread. Failures go to
 * ApiEventRunnable. ResultAdapter draws the results field, so whatever fills that field and
 * notifies the adapter updates the list.
 */
package dorledex.com.channel.control.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorledex.com.channel.entity.QuestionEntity;
import dorledex.com.channel.entity.Tag;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.channel.widget.TagListView;
import dorledex.com.sddc.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionsSearch extends LoadingBaseActivity implements ResultCallback {
    List<QuestionEntity> results = new ArrayList<>();
    EditText keywordInput;
    LinearLayout tagLayout;
    ListView resultList;
    private TagListView tagList;
    ResultAdapter resultAdapter;
    /**
     * Built during field setup with this activity. It is attached to the keyword box only in
     * initViews.
     */
    private TextWatcher textWatcher = new QuestionsSearchTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_search);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.main_back).setOnClickListener(new CloseQuestionsSearchClickListener(this));
        resultList = (ListView) findViewById(R.id.activity_question_search_lv);
        keywordInput = (EditText) findViewById(R.id.activity_question_search_edit);
        keywordInput.addTextChangedListener(textWatcher);
        tagLayout = (LinearLayout) findViewById(R.id.tag_layout);
        tagList = (TagListView) findViewById(R.id.activity_question_search_tags);
        // Sets the spacing between tags to 10 before any tag is added.
        tagList.setLayoutSpace(10);
        tagList.setOnTagClickListener(new QuestionsSearchTagClickListener(this));
        resultAdapter = new ResultAdapter(this);
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(new QuestionItemClickListener(this));
        // Tags are requested only after the tag view and its click listener are set up, because
        // the reply adds tags to that view.
        loadTags();
    }

    /**
     * Each tag gets the gray oval background and the given text as its title.
     */
    private void addSearchTag(String des) {
        Tag tag = new Tag();
        tag.setBackgroundResId(R.drawable.shape_gray_oval);
        tag.setTitle(des);
        tagList.addTag(tag);
    }

    /**
     * Asks for page 1 with up to 10 tags. The filter sits in a nested "params" map with an empty
     * tagName.
     */
    private void loadTags() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> subParams = new HashMap<>();
        params.put("pageNumber", 1);
        params.put("pageSize", 10);
        subParams.put("tagName", "");
        params.put("params", subParams);
        HttpTask tagTask = new HttpTask("https://www.api-server.example/user_mobile/questionsSystemTag/list.do", params);
        tagTask.setCallback(this);
        QueuedRequest tagRequest = new QueuedRequest(100, tagTask);
        TaskQueue.getInstance().enqueue(tagRequest);
        showSmallLoading(true);
    }

    /**
     * Adds tags only when status is 1, and only the first 15 entries of the data array. For
     * example, 20 entries add tags 0 to 14. On a JSONException, the tags already added before the
     * error stay in the view.
     */
    final void parseTags(String json) {
        JSONObject respObj;
        try {
            respObj = new JSONObject(json);
            if (respObj.getInt("status") == 1) {
                JSONArray tags = respObj.getJSONArray("data");
                for (int i = 0; i < tags.length(); i++) {
                    if (i < 15) {
                        addSearchTag(tags.getString(i));
                    }
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uses the same paging and nested "params" layout as loadTags, but with a keyword. The
     * distinct tag 101 lets the reply handler tell search results apart from the tag list. No
     * loading indicator is shown here.
     */
    public void searchQuestions(String keyword) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", 1);
        params.put("pageSize", 10);
        Map<String, Object> subParams = new HashMap<>();
        subParams.put("keyword", keyword);
        params.put("params", subParams);
        HttpTask searchTask = new HttpTask("https://www.api-server.example/user_mobile/questions/list.do", params);
        searchTask.setCallback(this);
        QueuedRequest searchRequest = new QueuedRequest(101, searchTask);
        TaskQueue.getInstance().enqueue(searchRequest);
    }

    @Override
    public void onSuccess(Response2 response) {
        runOnUiThread(new QuestionsSearchResultRunnable(this, response));
    }

    @Override
    public void onFailure(Response2 response) {
        runOnUiThread(new ApiEventRunnable(this, response));
    }

    class ResultAdapter extends BaseAdapter {
        private Context context;

        private ResultAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return results.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, as an Integer, not the QuestionEntity; callers must
            // read from results by that index.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // Reuses the recycled row when there is one. Only the content text is set for each
            // position.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_question_search, null);
            }
            ((TextView) convertView.findViewById(R.id.item_question_search_content)).setText(results.get(i).getContent());
            return convertView;
        }
    }

}
