/*
 * Second step of asking a question: it takes the question text from the intent, lets the user
 * choose tags, and submits both. Two TagListViews hold the tags. chosenTagList starts with a
 * dashed placeholder tag of id -1, and suggestedTagList is filled from the server's tag list. Tag
 * click listeners built with this activity are attached to both lists, and a text watcher to the
 * search field. submitQuestion sends every tag in tags except the placeholder. Replies go through
 * IWillAskQuestionsResultTask on the UI thread, and a failed tag load offers the typed text as a
 * tag instead.
 */
package dorledex.com.channel.control.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

/**
 * 提问
 * */
public class IWillAskQuestionsActivity2 extends LoadingBaseActivity implements
        ResultCallback {

    TagListView chosenTagList;
    private TagListView suggestedTagList;

    private EditText searchEdit;

    /**
     * Marks the open slot in the chosen list; its id of -1 is how submitQuestion tells it apart
     * from real tags.
     */
    Tag placeholderTag;
    /**
     * Backs the chosen list and starts with only the placeholder in it.
     */
    List<Tag> tags = new ArrayList<Tag>();
    int chosenTagCount = 0;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_i_will_ask_questions2);

        initViews();
        // The first load sends an empty tagName.
        loadTags("");
    }

    private void initViews() {
        content = getIntent().getStringExtra("content");

        searchEdit = (EditText) findViewById(R.id.activity_i_will_ask_questions_edit_search);
        chosenTagList = (TagListView) findViewById(R.id.activity_i_will_ask_questions_tag_1);
        suggestedTagList = (TagListView) findViewById(R.id.activity_i_will_ask_questions_tag_2);

        chosenTagList.setLayoutSpace(10);
        suggestedTagList.setLayoutSpace(10);

        placeholderTag = new Tag();
        placeholderTag.setId(-1);
        placeholderTag.setBackgroundResId(R.drawable.shape_gray_frame_dash);
        placeholderTag.setTitle("可添加3个");

        tags.add(placeholderTag);

        chosenTagList.addTags(tags);

        chosenTagList
                .setOnTagClickListener(new IWillAskQuestionsTagRemoveListener(
                        this));
        suggestedTagList.setOnTagClickListener(new IWillAskQuestionsTagAddListener(
                this));

        findViewById(R.id.main_back).setOnClickListener(
                new IWillAskQuestionsDoneListener(this));
        findViewById(R.id.activity_i_will_ask_questions_publish_btn)
                .setOnClickListener(
                        new IWillAskQuestionsConfirmListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * Offers the raw search text as a suggestion; the title is empty when nothing has been typed.
     */
    private void addTypedTag() {
        Tag tag = new Tag();
        tag.setBackgroundResId(R.drawable.shape_gray_frame);
        tag.setTitle(searchEdit.getText().toString());

        suggestedTagList.addTag(tag);
    }

    private void addSystemTag(String tagName) {
        Tag tag = new Tag();
        tag.setBackgroundResId(R.drawable.shape_gray_frame);
        tag.setTitle(tagName);

        suggestedTagList.addTag(tag);
    }

    // http请求提交问题
    final void submitQuestion() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("content", content);

        int size = tags.size();
        List<String> stags = new ArrayList<String>();
        Tag tag = null;
        // Each tag whose id is not -1 is sent by its title; for example, [placeholder, A, B] sends
        // [A, B].
        for (int i = 0; i < size; i++) {
            tag = tags.get(i);
            if (tag.getId() != -1) {
                stags.add(tag.getTitle());
            }
        }

        params.put("tagList", stags);

        HttpTask httpTask = new HttpTask("https://www.channel.example/user_mobile/questions/add.do", params);
        httpTask.setCallback(this);
        QueuedRequest queuedRequest = new QueuedRequest(101, httpTask);
        TaskQueue.getInstance().enqueue(queuedRequest);

        this.showSmallLoading(true);
    }

    /**
     * 请求问题分类标签
     * */
    void loadTags(String tagName) {
        Map<String, Object> params = new HashMap<String, Object>();

        Map<String, Object> dataParam = new HashMap<String, Object>();
        // Asks for page 1 with 15 tags per page; the name filter goes in a nested params map.
        params.put("pageNumber", 1);
        params.put("pageSize", 15);
        dataParam.put("tagName", tagName);

        params.put("params", dataParam);

        HttpTask httpTask = new HttpTask("https://www.channel.example/user_mobile/questionsSystemTag/list.do", params);
        httpTask.setCallback(this);
        QueuedRequest queuedRequest = new QueuedRequest(100, httpTask);
        // Unlike submitQuestion, this does not show the loading indicator.
        TaskQueue.getInstance().enqueue(queuedRequest);
    }

    /**
     * 请求标签返回
     * */
    final void onTagsLoaded(String json) {
        // The suggestions are cleared before parsing, so every path below leaves either the server
        // tags or the typed tag.
        suggestedTagList.removeAllViews();

        try {
            JSONObject jsonObject = new JSONObject(json);
            int status = jsonObject.getInt("status");
            if (status == 1) {// 请求成功
                // With status 1, each string in data becomes one suggested tag; any other status,
                // or bad JSON, offers the typed text instead.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    addSystemTag(jsonArray.getString(i));
                }
            } else {
                addTypedTag();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            addTypedTag();
        }
    }

    /**
     * 处理提交问题结果
     * */
    final void onSubmitResult(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int status = jsonObject.getInt("status");
            String message = jsonObject.getString("message");

            // The server message is shown whatever the status is.
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

            if (status == 1) {// 成功
                // Result code 250 with an empty Intent tells the caller the question was posted.
                setResult(250, new Intent());
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Response2 result) {
        runOnUiThread(new IWillAskQuestionsResultTask(this, result));
    }

    @Override
    public void onFailure(Response2 result) {
        // Tag 100 is the tag list request, so its failure offers the typed text; every failure,
        // including this one, also goes to ApiEventRunnable.
        if (result.getTag() == 100) {
            // As for a refused tag list: the typed text is offered as the tag.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    suggestedTagList.removeAllViews();
                    addTypedTag();
                }
            });
        }
        runOnUiThread(new ApiEventRunnable(this, result));
    }

    final void hideKeyboard() {
        // getCurrentFocus can be null; the catch swallows that, so hiding the keyboard is only
        // attempted.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

}
