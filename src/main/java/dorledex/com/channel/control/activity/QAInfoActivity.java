/*
 * Shows one question in detail (its text, tags, answer count, author and time), a list of its
 * answers and a list of related questions, and lets the user post an answer. onCreate reads the
 * question passed in the intent and enqueues a detail request tagged 121. Every reply arrives
 * through onSuccess or onFailure, which hand work to the UI thread. onResult then chooses a branch
 * by the request tag: 120, 121, or 128 to 131. The detail reply replaces the question, answers and
 * relatedQuestions fields that both adapters read from, and a refresh task redraws them.
 */
package dorledex.com.channel.control.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.srain.cube.image.CubeImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.entity.AnswerAllEntity;
import dorledex.com.channel.entity.AnswerEntity;
import dorledex.com.channel.entity.QuestionEntity;
import dorledex.com.channel.entity.Response;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.channel.util.CommonUtil;
import dorledex.com.sddc.R;

public class QAInfoActivity extends LoadingBaseActivity implements View.OnClickListener, ResultCallback {
    private ListView answerList;
    /**
     * Starts empty so the answer list can be drawn before the detail reply arrives. A successful
     * reply replaces the whole reference instead of adding to it.
     */
    private List<AnswerEntity> answers = new ArrayList<>();
    /**
     * Filled the same way as answers: the whole list is swapped by the detail reply, and only when
     * the reply carries one.
     */
    private List<QuestionEntity> relatedQuestions = new ArrayList<>();
    private ListView relatedList;
    AnswerAdapter answerAdapter;
    private RelatedQuestionAdapter relatedAdapter;
    /**
     * Holds the copy passed in the intent until a detail reply with status 1 replaces it with the
     * server's copy.
     */
    QuestionEntity question;
    EditText answerInput;
    /**
     * Both dialogs are created in the AnswerAdapter constructor, so they stay null until initViews
     * has built that adapter.
     */
    AlertDialog reportDialog;
    AlertDialog adoptDialog;
    AnswerEntity answer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_info);
        findViewById(R.id.main_back).setOnClickListener(new QAInfoCloseListener(this));
        // The caller must pass a serializable QuestionEntity under the key "qe".
        question = (QuestionEntity) getIntent().getSerializableExtra("qe");
        if (question == null) {
            Toast.makeText(QAInfoActivity.this, "参数错误", Toast.LENGTH_SHORT).show();
            finish();
            // Returning here keeps initViews and the request below from running with a null
            // question.
            return;
        }
        initViews();
        Map<String, Object> params = new HashMap<>();
        params.put("questionsId", question.getQuestionsId());
        HttpTask detailTask = new HttpTask("https://www.api-server.example/user_mobile/questions/detail.do", params);
        detailTask.setCallback(this);
        // Tag 121 is what routes the reply to the detail branch of onResult.
        QueuedRequest detailRequest = new QueuedRequest(121, detailTask);
        TaskQueue.getInstance().enqueue(detailRequest);
        // The full-screen loading shown here is cleared in the 121 branch of onResult.
        showLoading(true);
    }

    /**
     * The adapters must exist before setAdapter is called. Building AnswerAdapter also builds
     * reportDialog and adoptDialog.
     */
    private void initViews() {
        answerInput = (EditText) findViewById(R.id.aqi_answertext);
        answerList = (ListView) findViewById(R.id.iqai_list);
        relatedList = (ListView) findViewById(R.id.aqi_relatelist);
        findViewById(R.id.aqi_submit).setOnClickListener(this);
        answerAdapter = new AnswerAdapter();
        relatedAdapter = new RelatedQuestionAdapter();
        answerList.setAdapter(answerAdapter);
        relatedList.setAdapter(relatedAdapter);
        relatedList.setOnItemClickListener(new QAInfoQuestionClickListener(this));
        answerInput.setOnClickListener(new QAInfoLoginGateListener(this));
    }

    /**
     * Copies the current question into the header views, then tells both lists to re-read their
     * data. The review view is always hidden here.
     */
    final void showQuestion() {
        ((TextView) findViewById(R.id.iqa_content)).setText(question.getContent());
        findViewById(R.id.iqa_review).setVisibility(View.GONE);
        setTags((LinearLayout) findViewById(R.id.iqa_tips), question.getTagList());
        ((TextView) findViewById(R.id.iqa_msgcount)).setText(question.getTotalAnswerQty() + "");
        ((TextView) findViewById(R.id.titlebar_text)).setText(question.getAuthor() + "的问题");
        ((TextView) findViewById(R.id.aqi_name)).setText(CommonUtil.formatDateTime(question.getAddTime()));
        // The adapters read the activity's list fields on every call, so notifying them is enough
        // to pick up lists that onResult swapped in.
        answerAdapter.notifyDataSetChanged();
        relatedAdapter.notifyDataSetChanged();
    }

    /**
     * Fills up to three fixed tag views in order; tags past the third are not shown. For example,
     * ["a","b"] sets tag1 to "a", shows tag2 as "b" and hides tag3. A null or empty list hides the
     * whole container. Only the container's visibility is set for the first tag.
     */
    private void setTags(LinearLayout tipsContainer, List<String> tags) {
        if (tags == null || tags.size() < 1) {
            tipsContainer.setVisibility(View.GONE);
            return;
        }
        tipsContainer.setVisibility(View.VISIBLE);
        ((TextView) tipsContainer.findViewById(R.id.iqa_tag1)).setText(tags.get(0));
        // 标签排版
        if (tags.size() > 1) {
            tipsContainer.findViewById(R.id.iqa_tag2).setVisibility(View.VISIBLE);
            ((TextView) tipsContainer.findViewById(R.id.iqa_tag2)).setText(tags.get(1));
            if (tags.size() > 2) {
                tipsContainer.findViewById(R.id.iqa_tag3).setVisibility(View.VISIBLE);
                ((TextView) tipsContainer.findViewById(R.id.iqa_tag3)).setText(tags.get(2));
            } else {
                tipsContainer.findViewById(R.id.iqa_tag3).setVisibility(View.GONE);
            }
        } else {
            tipsContainer.findViewById(R.id.iqa_tag2).setVisibility(View.GONE);
            tipsContainer.findViewById(R.id.iqa_tag3).setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(final Response2 result) {
        // The reply touches views and the adapters' lists, so it is handled on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onResult(result);
            }
        });
    }

    /**
     * Runs on the UI thread. Here runOnUiThread starts its task at once instead of queuing it.
     */
    final void onResult(Response2 result) {
        // The small loader is cleared for every tag before the branch is chosen.
        showSmallLoading(false);
        switch (result.getTag()) {
            case 120:
                // The submit button was made unclickable in onClick. It is made clickable again
                // whatever the status is, so another answer can be sent.
                findViewById(R.id.aqi_submit).setClickable(true);
                String payload = result.getPayload().toString();
                // `response` is declared in this case but scoped to the whole switch. The later
                // cases assign it again before use, and they depend on this declaration to
                // compile.
                Response response = new Gson().fromJson(payload, Response.class);
                if (response.status == 1) {
                    runOnUiThread(new QAInfoReplySuccessTask(this));
                } else {
                    runOnUiThread(new QAInfoToastTask(this, response));
                }
                break;
            case 121:
                // The TypeToken subclass keeps the AnswerAllEntity type argument, so Gson builds
                // the nested data object instead of a plain map.
                TypeToken<Response<AnswerAllEntity>> listType = new QAInfoAnswerListType(this);
                Response<AnswerAllEntity> data = new Gson().fromJson(result.getPayload().toString(), listType.getType());
                // On a bad status or a missing question, the question from the intent is kept, the
                // lists stay as they were, and no refresh is run.
                if (data.status != 1 || data.data.getQuestions() == null) {
                    Toast.makeText(getBaseContext(), "问题信息出错", Toast.LENGTH_SHORT).show();
                    showLoading(false);
                    break;
                } else {
                    question = data.data.getQuestions();
                }
                // A reply without an answer list keeps the list that was shown before, rather than
                // clearing it.
                if (data.data.getAnswerList() != null) {
                    answers = data.data.getAnswerList();
                }
                if (data.data.getRelatedQuestions() != null) {
                    relatedQuestions = data.data.getRelatedQuestions();
                }
                runOnUiThread(new QAInfoRefreshTask(this));
                // Waits 200 ms before hiding the full-screen loading. If the wait is interrupted,
                // showLoading(false) is skipped and the loading stays shown.
                try {
                    Thread.sleep(200);
                    showLoading(false);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;
            case 128:
                response = new Gson().fromJson(result.getPayload().toString(), Response.class);
                if (response.status == 1) {
                    runOnUiThread(new QAInfoAdoptSuccessTask(this));
                    // After a status-1 reply, the detail is requested again with tag 121, so the
                    // question and every answer row are redrawn from fresh server data.
                    Map<String, Object> params = new HashMap<>();
                    params.put("questionsId",question.getQuestionsId());
                    HttpTask detailTask = new HttpTask("https://www.api-server.example/user_mobile/questions/detail.do", params);
                    detailTask.setCallback(this);
                    QueuedRequest detailRequest = new QueuedRequest(121, detailTask);
                    TaskQueue.getInstance().enqueue(detailRequest);
                } else {
                    runOnUiThread(new QAInfoErrorToastTask(this, response));
                }
                break;
            case 129:
                response = new Gson().fromJson(result.getPayload().toString(), Response.class);
                if (response.status == 1) {
                    runOnUiThread(new QAInfoLikeTask(this));
                } else {
                    runOnUiThread(new QAInfoLoginCheckTask(this, response));
                }
                break;
            case 130:
                response = new Gson().fromJson(result.getPayload().toString(), Response.class);
                if (response.status == 1) {
                    runOnUiThread(new QAInfoTreadTask(this));
                } else {
                    runOnUiThread(new QAInfoLoginCheckRetryTask(this, response));
                }
                break;
            case 131:
                response = new Gson().fromJson(result.getPayload().toString(), Response.class);
                if (response.status == 1) {
                    runOnUiThread(new QAInfoReportSuccessTask(this));
                } else {
                    runOnUiThread(new QAInfoMessageTask(this, response));
                }
                break;
        }
    }

    @Override
    public void onFailure(Response2 result) {
        // Only the answer request (tag 120) disabled the submit button, so only its failure makes
        // it clickable again. Every failure, including that one, is then passed to
        // ApiEventRunnable.
        if (result.getTag() == 120) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.aqi_submit).setClickable(true);
                }
            });
        }
        runOnUiThread(new ApiEventRunnable(this, result));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Sends the typed text together with the question id, tagged 120. The button stays
            // unclickable until onResult or onFailure re-enables it, which blocks double submits.
            case R.id.aqi_submit:
                Map<String, Object> params = new HashMap<>();
                params.put("answerContent", answerInput.getText().toString());
                params.put("questionsId", question.getQuestionsId());
                HttpTask answerTask = new HttpTask("https://www.api-server.example/user_mobile/questionsAnswer/addAnswer.do", params);
                answerTask.setCallback(this);
                QueuedRequest answerRequest = new QueuedRequest(120, answerTask);
                TaskQueue.getInstance().enqueue(answerRequest);
                showSmallLoading(true);
                view.setClickable(false);
                break;
        }
    }

    /**
     * Reads the activity's relatedQuestions field on every call, so swapping that field and
     * notifying the adapter is enough to update the list.
     */
    class RelatedQuestionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return relatedQuestions.size();
        }

        @Override
        public Object getItem(int i) {
            return relatedQuestions.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports the id 0; rows are looked up by position instead.
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_selectelemnt, null);
            }
            TextView content = (TextView) convertView.findViewById(R.id.item_selectelement_des);
            content.setText(relatedQuestions.get(i).getContent());
            // Each related question is cut to one line and ends with an ellipsis.
            content.setSingleLine();
            content.setEllipsize(TextUtils.TruncateAt.END);
            return convertView;
        }
    }

    class AnswerAdapter extends BaseAdapter {
        final QAInfoActivity activity = QAInfoActivity.this;

        /**
         * One listener of each kind is shared by all rows. Each row stores its AnswerEntity as the
         * clicked view's tag, and that tag tells the listener which answer was clicked.
         */
        private View.OnClickListener adoptClickListener = new QAInfoAnswerDialogListener(this);
        private View.OnClickListener likeClickListener = new QAInfoLikeAnswerListener(this);
        private View.OnClickListener unlikeClickListener = new QAInfoTreadAnswerListener(this);
        private View.OnClickListener reportClickListener = new QAInfoShowReportDialogListener(this);

        /**
         * Inflates the report dialog and then the adopt dialog, reusing one variable. Each
         * dialog's cancel and OK buttons are wired before the dialog is created. The results are
         * stored in the activity's fields, not in the adapter.
         */
        private AnswerAdapter() {
            View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_answer_report, null);
            dialogLayout.findViewById(R.id.dar_cancel).setOnClickListener(new QAInfoDismissReportListener(this,QAInfoActivity.this));
            dialogLayout.findViewById(R.id.dar_ok).setOnClickListener(new AnswerReportClickListener(this,QAInfoActivity.this));
            reportDialog = new AlertDialog.Builder(QAInfoActivity.this).setView(dialogLayout).create();

            dialogLayout = getLayoutInflater().inflate(R.layout.dialog_answer_adopter, null);
            dialogLayout.findViewById(R.id.dar_cancel).setOnClickListener(new DismissDialogClickListener(this,QAInfoActivity.this));
            dialogLayout.findViewById(R.id.dar_ok).setOnClickListener(new GoodsAnswerClickListener(this,QAInfoActivity.this));
            adoptDialog = new AlertDialog.Builder(QAInfoActivity.this).setView(dialogLayout).create();
        }

        @Override
        public int getCount() {
            return answers.size();
        }

        @Override
        public Object getItem(int i) {
            return answers.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Rows are recycled, so every branch below sets both adoption views and both vote icons.
         * Otherwise a row would keep the state of the answer it showed before.
         */
        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_qainfo, null);
            }
            ((TextView) convertView.findViewById(R.id.iqai_name)).setText(answers.get(i).getAuthor());
            ((TextView) convertView.findViewById(R.id.iqai_content)).setText(answers.get(i).getAnswerContent());
            ((TextView) convertView.findViewById(R.id.iqai_time)).setText(CommonUtil.formatDateTime(answers.get(i).getAddTime()));
            ((TextView) convertView.findViewById(R.id.iqai_great)).setText(answers.get(i).getLikeQty() + "");
            ((TextView) convertView.findViewById(R.id.iqai_nogreate)).setText(answers.get(i).getTreadQty() + "");
            ((CubeImageView) convertView.findViewById(R.id.iqai_head)).loadImage(SddCApplication.getRoundedImageLoader(), answers.get(i).getAuthorIcon());
            // Only the question's author may adopt, and only while no answer has been adopted yet
            if (question.getGoodsAnswerContent() == null || question.getGoodsAnswerContent().equals("")) {
                // The null check keeps a visitor who is not logged in from failing here. Only a
                // user whose id matches the question's userId gets the clickable adopt text.
                if (SddCApplication.getCurrentUser() != null && question.getUserId() == SddCApplication.getCurrentUser().getUserId()) {
                    convertView.findViewById(R.id.iqai_adoption_img).setVisibility(View.GONE);
                    convertView.findViewById(R.id.iqai_adoption_text).setVisibility(View.VISIBLE);
                    convertView.findViewById(R.id.iqai_adoption_text).setTag(answers.get(i));
                    convertView.findViewById(R.id.iqai_adoption_text).setOnClickListener(adoptClickListener);
                } else if (answers.get(i).getIsGoodsAnswer() == 1) {
                    convertView.findViewById(R.id.iqai_adoption_img).setVisibility(View.VISIBLE);
                    convertView.findViewById(R.id.iqai_adoption_text).setVisibility(View.GONE);
                } else {
                    convertView.findViewById(R.id.iqai_adoption_img).setVisibility(View.GONE);
                    convertView.findViewById(R.id.iqai_adoption_text).setVisibility(View.GONE);
                }
            } else if (answers.get(i).getIsGoodsAnswer() == 1) {
                convertView.findViewById(R.id.iqai_adoption_img).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.iqai_adoption_text).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.iqai_adoption_img).setVisibility(View.GONE);
                convertView.findViewById(R.id.iqai_adoption_text).setVisibility(View.GONE);
            }
            // A null likeOrTread means this answer has no vote, so both counters are clickable,
            // each carrying this answer in its tag, and both show their neutral icons.
            if (answers.get(i).getLikeOrTread() == null) {
                convertView.findViewById(R.id.iqai_great).setTag(answers.get(i));
                convertView.findViewById(R.id.iqai_great).setOnClickListener(likeClickListener);
                convertView.findViewById(R.id.iqai_nogreate).setTag(answers.get(i));
                convertView.findViewById(R.id.iqai_nogreate).setOnClickListener(unlikeClickListener);
                ((TextView) convertView.findViewById(R.id.iqai_nogreate)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_unlike_n2), null, null, null);
                ((TextView) convertView.findViewById(R.id.iqai_great)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_like_n2), null, null, null);
            } else if (answers.get(i).getLikeOrTread().equals(0)) {
                ((TextView) convertView.findViewById(R.id.iqai_nogreate)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_unlike_d2), null, null, null);
                ((TextView) convertView.findViewById(R.id.iqai_great)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_like_n2), null, null, null);
                convertView.findViewById(R.id.iqai_great).setOnClickListener(null);
                convertView.findViewById(R.id.iqai_nogreate).setOnClickListener(null);
            } else {
                ((TextView) convertView.findViewById(R.id.iqai_great)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_like_d2), null, null, null);
                ((TextView) convertView.findViewById(R.id.iqai_nogreate)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_unlike_n2), null, null, null);
                convertView.findViewById(R.id.iqai_great).setOnClickListener(null);
                convertView.findViewById(R.id.iqai_nogreate).setOnClickListener(null);
            }
            // Reporting is offered on every answer, whatever its vote or adoption state.
            convertView.findViewById(R.id.iqai_report).setTag(answers.get(i));
            convertView.findViewById(R.id.iqai_report).setOnClickListener(reportClickListener);
            return convertView;
        }
    }

}
