/*
 * Gson type token for Response<List<QuestionEntity>>, the same type QuestionListTypeToken
 * captures, kept for deserializing question pages.
 */
package dorledex.com.channel.control.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.QuestionEntity;
import dorledex.com.channel.entity.Response;

class QuestionPageTypeToken extends TypeToken<Response<List<QuestionEntity>>> {
        final QandAF qandAFragment;

        QuestionPageTypeToken(QandAF qandAFragment) {
            this.qandAFragment = qandAFragment;
        }
    }
