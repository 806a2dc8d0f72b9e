/*
 * Parses a question-list reply from a Response2 payload, appends its questions to
 * TagsQuestionSearchResult's list and sets a fresh QuestionAdapter on the list view.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.QuestionEntity;
import dorledex.com.channel.entity.Response;
import dorledex.com.channel.net.message.Response2;

class QuestionListRunnable implements Runnable {
    final TagsQuestionSearchResult activity;
    final Response2 result;

    QuestionListRunnable(TagsQuestionSearchResult activity, Response2 result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            TypeToken<Response<List<QuestionEntity>>> type = new QuestionListType(this);
            Gson gson = new Gson();
            Response<List<QuestionEntity>> ret = gson.fromJson(result.getPayload().toString(), type.getType());
            // A null data list leaves both the list and the adapter unchanged.
            if (ret.data != null) {
                activity.questions.addAll(ret.data);
                activity.listView.setAdapter(activity.new QuestionAdapter());
            }
        } catch (Exception err) {
            // On any failure, including a null parse result, the original Response2 goes to
            // ApiEventRunnable, run directly on the current thread.
            new ApiEventRunnable(activity, result).run();
        }
    }
}
