package dorledex.com.channel.control.fragment;

import android.content.Intent;
import android.view.View;

import dorledex.com.channel.control.activity.TagsQuestionSearchResult;

/**
 * Opens the tag search results for the tag string taken when the listener was built.
 */
class TagClickListener implements View.OnClickListener {
        final QandAF qandAFragment;
        final String tags;

        TagClickListener(QandAF qandAFragment,String tags) {
            this.qandAFragment = qandAFragment;
            this.tags = tags;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(qandAFragment.getActivity(), TagsQuestionSearchResult.class);
            // A null tags value throws here when clicked.
            intent.putExtra("tags", tags.toString());
            qandAFragment.startActivity(intent);
        }
    }
