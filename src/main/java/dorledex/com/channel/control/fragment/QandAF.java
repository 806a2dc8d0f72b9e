/*
 * Shows the question list with its system tags and unread-answer badge. onActivityCreated wires
 * the views, adds a load-more footer and queues the first question page and the tag list, while
 * onResume queues the unread count. Each request carries a numeric tag and comes back through
 * onSuccess, and onResult dispatches on that tag. Paging is driven from QuestionAdapter.getView:
 * binding the last row while loading is false either asks for the next page or marks the end. The
 * questions list, totalSize and the loading flag are shared between the response handlers and the
 * adapter.
 */
package dorledex.com.channel.control.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

import dorledex.com.channel.catalog.FlagHolder;
import dorledex.com.channel.control.activity.ApiEventRunnable;
import dorledex.com.channel.control.activity.LoadingBaseActivity;
import dorledex.com.channel.control.activity.QuestionsSearch;
import dorledex.com.channel.entity.QuestionEntity;
import dorledex.com.channel.entity.Response;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.sddc.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QandAF extends Fragment implements View.OnClickListener,
                                                 ResultCallback {

    ListView listView;
    /**
     * The adapter is an inner class that reads questions, totalSize and loading directly, so it
     * always sees the current list even after questions is replaced.
     */
    QuestionAdapter adapter = new QuestionAdapter();
    /**
     * Starts empty, so the adapter reports no rows before the first response; tag 35 replaces this
     * list and tag 36 appends to it.
     */
    List<QuestionEntity> questions = new ArrayList<QuestionEntity>();
    TextView unreadCountView;

    /**
     * Holds one view per system tag; renderTags clears and refills it.
     */
    private LinearLayout tagsLayout;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView = (ListView) getActivity().findViewById(R.id.fqa_list);
        footerView = getActivity().getLayoutInflater().inflate(R.layout.item_bottom_load_more, null);
        // The footer is added before setAdapter, because older ListView versions reject
        // addFooterView once an adapter is set.
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new QuestionItemClickListener(this));
        unreadCountView = (TextView) getActivity().findViewById(R.id.fd_unreadcount);
        unreadCountView.setOnClickListener(this);
        getActivity().findViewById(R.id.qa_search_btn).setOnClickListener(this);
        tagsLayout = (LinearLayout) getActivity().findViewById(R.id.fqa_tags_lyout);
        // Starts the footer in its load-more state with loading false, so the first bind of the
        // last row may request page 2.
        showLoadMoreFooter();
        loadQuestions();
        loadSystemTags();
    }

    /**
     * Gates paging in getView: it is true while a page request is out and after the end is
     * reached, and false when another page may be asked for.
     */
    private boolean loading = false;

    final void showLoadMoreFooter() {
        loading = false;
        footerView.findViewById(R.id.iblm_progress).setVisibility(View.GONE);
        ((TextView) footerView.findViewById(R.id.iblm_text)).setText("点击加载更多");
        footerView.setClickable(true);
    }

    private void showLoadingFooter() {
        loading = true;
        footerView.findViewById(R.id.iblm_progress).setVisibility(View.VISIBLE);
        ((TextView) footerView.findViewById(R.id.iblm_text)).setText("正在加载");
        footerView.setClickable(false);
    }

    /**
     * Also sets loading to true, so getView stops asking for pages until showLoadMoreFooter clears
     * it.
     */
    final void showNoMoreFooter() {
        loading = true;
        footerView.findViewById(R.id.iblm_progress).setVisibility(
                View.GONE);
        ((TextView) footerView.findViewById(R.id.iblm_text)).setText("没有更多数据");
        footerView.setClickable(false);
    }

    /**
     * Inflated in onActivityCreated; the three footer methods use it, so none of them may run
     * earlier.
     */
    private View footerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qa, container, false);
    }

    /**
     * Asks for page 1 of 10 questions under tag 35. onResult replaces the list with the answer and
     * hides the small loading indicator, which needs a LoadingBaseActivity host.
     */
    public void loadQuestions() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageNumber", 1);
        params.put("pageSize", 10);
        HttpTask task = new HttpTask("https://www.app-server.example/user_mobile/questions/list.do", params);
        task.setCallback(this);
        QueuedRequest request = new QueuedRequest(35, task);
        TaskQueue.getInstance().enqueue(request);
        ((LoadingBaseActivity) getActivity()).showSmallLoading(true);
    }

    /**
     * Server total from the latest question page; getView compares the list size with it to decide
     * whether more pages exist.
     */
    int totalSize = 0;

    /**
     * The request carries no parameters, and its answer comes back under tag 37.
     */
    public void loadUnreadAnswerCount() {
        HashMap<String, Object> params = new HashMap<String, Object>();

        HttpTask task = new HttpTask("https://www.app-server.example/user_mobile/questionsUser/myNewAnswerQty.do", params);
        task.setCallback(this);
        QueuedRequest request = new QueuedRequest(37, task);
        TaskQueue.getInstance().enqueue(request);
    }

    /**
     * Asks for the first 15 system tags under tag 38; onResult hands the answer to renderTags on
     * the UI thread.
     */
    private void loadSystemTags() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageNumber", 1);
        params.put("pageSize", 15);
        HttpTask task = new HttpTask("https://www.app-server.example/user_mobile/questionsSystemTag/list.do", params);
        task.setCallback(this);
        QueuedRequest request = new QueuedRequest(38, task);
        TaskQueue.getInstance().enqueue(request);
    }

    /**
     * Each tag's click handler gets the tag text, and views are appended, so they keep the order
     * of the server's array.
     */
    private void addTagView(String tag) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.item_tags_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.item_tags_content);
        textView.setText(tag);
        textView.setOnClickListener(new TagClickListener(this, tag));
        tagsLayout.addView(view);
    }

    void renderTags(String json) {
        // Clearing first keeps repeated loads from duplicating tags; if parsing fails, the layout
        // is left empty.
        tagsLayout.removeAllViews();
        try {
            JSONObject jsonResult = new JSONObject(json);
            // With status 1, each string in data becomes a tag view, so an array of three strings
            // gives three views. Any other status shows the server's message in a toast instead.
            if (jsonResult.getInt("status") == 1) {
                JSONArray array = jsonResult.getJSONArray("data");
                for (int i = 0; i < array.length(); ++i) {
                    addTagView(array.getString(i));
                }
            } else {
                Toast.makeText(getActivity(), jsonResult.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qa_search_btn:
                startActivity(new Intent(getActivity(), QuestionsSearch.class));
                break;
        }
    }

    @Override
    public void onSuccess(final Response2 result) {
        // The questions list is the adapter's data, so it is changed on the UI thread only.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onResult(result);
            }
        });
    }

    /**
     * Runs on the UI thread from onSuccess. The small loading indicator is hidden for every
     * result, whichever request it came from.
     */
    final void onResult(Response2 result) {
        ((LoadingBaseActivity) getActivity()).showSmallLoading(false);
        switch (result.getTag()) {
            case 35:
                // The empty anonymous subclass is what keeps the generic type for Gson.
                TypeToken<Response<List<QuestionEntity>>> typeToken = new TypeToken<Response<List<QuestionEntity>>>() {
                };
                Response<List<QuestionEntity>> questionEntityListResponse = new Gson().fromJson(result.getPayload().toString(), typeToken.getType());
                totalSize = questionEntityListResponse.totalSize;
                // A response with null data keeps the current list, while totalSize is still taken
                // from that response.
                if (questionEntityListResponse.data != null)
                    questions = questionEntityListResponse.data;

                getActivity().runOnUiThread(new QandARefreshTask(this));
                break;
            case 36:
                // loading is cleared before the page is appended, so the next bind of the last row
                // can ask for the page after it.
                loading = false;
                TypeToken<Response<List<QuestionEntity>>> pageTypeToken = new TypeToken<Response<List<QuestionEntity>>>() {
                };
                Response<List<QuestionEntity>> pageResponse = new Gson().fromJson(result.getPayload().toString(), pageTypeToken.getType());
                totalSize = pageResponse.totalSize;

                if (pageResponse.data != null) {
                    for (int i = 0; i < pageResponse.data.size(); i++) {
                        questions.add(pageResponse.data.get(i));
                    }
                }
                getActivity().runOnUiThread(new QandAUpdateTask(this));
                break;
            case 37:
                // The payload goes as a string to UnreadCountRunnable, which is posted to the UI
                // thread.
                showUnreadCount(result.getPayload().toString());
                break;
            case 38:
                getActivity().runOnUiThread(new TagsLoadRunnable(this, result));
                break;
        }
    }

    private void showUnreadCount(String json) {
        getActivity().runOnUiThread(new UnreadCountRunnable(this, json));
    }

    /**
     * A failed page-36 request shows the load-more footer again, so the next scroll to the bottom
     * asks for that page again.
     */
    @Override
    public void onFailure(Response2 result) {
        // A detached fragment has no activity to post to, so nothing is done.
        if (getActivity() == null)
            return;
        if (result.getTag() == 36)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoadMoreFooter();
                }
            });
        // Every failure, whatever its tag, is also passed to ApiEventRunnable with the host
        // activity.
        getActivity().runOnUiThread(new ApiEventRunnable((LoadingBaseActivity) getActivity(), result));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The question list is reloaded only when FlagHolder reports a change, while the unread
        // count is refreshed on every resume.
        if (FlagHolder.getInstance().isQuestionsChanged())
            loadQuestions();
        loadUnreadAnswerCount();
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
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, and every branch below sets visibility both ways, so a recycled row
            // never keeps the previous question's review or tags.
            if (convertView == null)
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_qalist, null);
            ((TextView) convertView.findViewById(R.id.iqa_content)).setText(questions.get(position).getContent());
            ((TextView) convertView.findViewById(R.id.iqa_msgcount)).setText("" + questions.get(position).getTotalAnswerQty());

            String goodsAnswerContent = questions.get(position).getGoodsAnswerContent();
            if (goodsAnswerContent == null || goodsAnswerContent.equals(""))
                convertView.findViewById(R.id.iqa_review).setVisibility(View.GONE);
            else {
                convertView.findViewById(R.id.iqa_review).setVisibility(View.VISIBLE);
                ((TextView) convertView.findViewById(R.id.iqa_review)).setText(goodsAnswerContent);
            }
            LinearLayout tagsLayout = (LinearLayout) convertView.findViewById(R.id.iqa_tips);
            if (questions.get(position).getTagList() == null || questions.get(position).getTagList().size() < 1)
                tagsLayout.setVisibility(View.GONE);
            else {
                bindTags(tagsLayout, questions.get(position).getTagList());
            }
            //底部刷新
            if (position >= questions.size() - 1 && loading == false) {
                // Reached only for the last question row while loading is false. With 10 held and
                // a total of 10, the footer switches to no more; with 10 held and a total of 25,
                // page 2 is requested.
                if (questions.size() >= totalSize)
                    showNoMoreFooter();
                else {
                    Map<String, Object> params = new HashMap<String, Object>();
                    // The page follows from the count held at 10 per page, so 20 questions give
                    // page 3.
                    params.put("pageNumber", questions.size() / 10 + 1);
                    params.put("pageSize", 10);
                    HttpTask task = new HttpTask("https://www.app-server.example/user_mobile/questions/list.do", params);
                    task.setCallback(QandAF.this);
                    QueuedRequest request = new QueuedRequest(36, task);
                    TaskQueue.getInstance().enqueue(request);
                    // Setting loading here keeps later binds of the same last row from queuing the
                    // page again before tag 36 answers.
                    showLoadingFooter();

                }
            }
            return convertView;
        }

        /**
         * Shows at most three tags in fixed slots: two tags fill tag1 and tag2 and hide tag3, and
         * any tags beyond the third are not shown.
         */
        private void bindTags(LinearLayout tagsLayout, List<String> tags) {
            if (tags == null || tags.size() < 1)
                tagsLayout.setVisibility(View.GONE);
            else {
                tagsLayout.setVisibility(View.VISIBLE);
                ((TextView) tagsLayout.findViewById(R.id.iqa_tag1)).setText(tags.get(0));
                if (tags.size() > 1) {
                    tagsLayout.findViewById(R.id.iqa_tag2).setVisibility(View.VISIBLE);
                    ((TextView) tagsLayout.findViewById(R.id.iqa_tag2)).setText(tags.get(1));
                    if (tags.size() > 2) {
                        tagsLayout.findViewById(R.id.iqa_tag3).setVisibility(View.VISIBLE);
                        ((TextView) tagsLayout.findViewById(R.id.iqa_tag3)).setText(tags.get(2));
                    } else {
                        tagsLayout.findViewById(R.id.iqa_tag3).setVisibility(View.GONE);
                    }
                } else {
                    tagsLayout.findViewById(R.id.iqa_tag2).setVisibility(View.GONE);
                    tagsLayout.findViewById(R.id.iqa_tag3).setVisibility(View.GONE);
                }
            }
        }
    }


}
