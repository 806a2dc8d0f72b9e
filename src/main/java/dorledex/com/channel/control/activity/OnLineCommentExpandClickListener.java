/*
 * Click handler that shows a comment row's layout if it is GONE and hides it otherwise. A layout
 * that is INVISIBLE therefore becomes GONE, not VISIBLE.
 */
package dorledex.com.channel.control.activity;

import android.view.View;
import android.widget.LinearLayout;

class OnLineCommentExpandClickListener implements View.OnClickListener {
    final OnLineCommentHouseActivity.CommentAdapter adapter;
    final LinearLayout layout;

    OnLineCommentExpandClickListener(OnLineCommentHouseActivity.CommentAdapter adapter, LinearLayout layout) {
        this.adapter = adapter;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if(this.layout.getVisibility() == View.GONE) {
            this.layout.setVisibility(View.VISIBLE);
        }
        else {
            this.layout.setVisibility(View.GONE);
        }
    }
}
