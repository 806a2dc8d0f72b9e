/*
 * Opens TagsQuestionSearchResult for the tag fixed at construction, passed as the "tags" extra;
 * the fragment supplies the context for the intent and starts the activity.
 */
package dorledex.com.channel.control.fragment;

import android.content.Intent;
import android.view.View;

import dorledex.com.channel.control.activity.TagsQuestionSearchResult;

class TagClickListener implements View.OnClickListener {
        final QandAF qandAFragment;
        /**
         * Fixed when the listener is built, so every click on the same view searches the same tag.
         */
        final String tag;

        TagClickListener(QandAF qandAFragment,String tag) {
            this.qandAFragment = qandAFragment;
            this.tag = tag;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(qandAFragment.getActivity(), TagsQuestionSearchResult.class);
            // A null tag value throws here when clicked.
            intent.putExtra("tags", tag.toString());
            qandAFragment.startActivity(intent);
        }
    }
