/*
 * Opens QAInfoActivity for a tapped question, passing the adapter's item at that position as the
 * "qe" extra.
 */
package dorledex.com.channel.control.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import dorledex.com.channel.control.activity.QAInfoActivity;
import dorledex.com.channel.entity.QuestionEntity;

class QuestionItemClickListener implements AdapterView.OnItemClickListener {
        final QandAF qandAFragment;

        QuestionItemClickListener(QandAF qandAFragment) {
            this.qandAFragment = qandAFragment;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions at or past questions.size() are ignored, so taps on rows beyond the
            // question data, such as a footer, start nothing.
            if (position < qandAFragment.questions.size()) {
                Intent intent = new Intent(qandAFragment.getActivity(), QAInfoActivity.class);
                intent.putExtra("qe", (QuestionEntity) parent.getItemAtPosition(position));
                qandAFragment.startActivity(intent);
            }
        }
    }
