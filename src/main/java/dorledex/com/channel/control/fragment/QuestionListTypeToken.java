/*
 * Gson type token capturing Response<List<QuestionEntity>> so the generic question list type is
 * kept for deserialization.
 */
package dorledex.com.channel.control.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.QuestionEntity;
import dorledex.com.channel.entity.Response;

class QuestionListTypeToken extends TypeToken<Response<List<QuestionEntity>>> {
        final QandAF qandAFragment;

        QuestionListTypeToken(QandAF qandAFragment) {
            this.qandAFragment = qandAFragment;
        }
    }
