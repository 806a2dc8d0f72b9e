/*
 * Gson type token for a Response holding a list of QuestionEntity; it keeps the
 * QuestionListRunnable that created it.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.QuestionEntity;
import dorledex.com.channel.entity.Response;

class QuestionListType extends TypeToken<Response<List<QuestionEntity>>> {
    final QuestionListRunnable parent;

    QuestionListType(QuestionListRunnable parent) {
        this.parent = parent;
    }
}
