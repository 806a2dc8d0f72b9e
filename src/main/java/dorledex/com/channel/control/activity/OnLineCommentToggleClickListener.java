/*
 * Click handler that toggles a comment row's layout. A layout that starts out INVISIBLE counts as
 * shown, so the first click sets it to GONE rather than VISIBLE.
 */
package dorledex.com.channel.control.activity;

import android.view.View;
import android.widget.LinearLayout;

class OnLineCommentToggleClickListener implements View.OnClickListener {
    final OnLineCommentHouseActivity.CommentAdapter adapter;
    final LinearLayout layout;

    OnLineCommentToggleClickListener(OnLineCommentHouseActivity.CommentAdapter adapter, LinearLayout layout) {
        this.adapter = adapter;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // Each click flips the layout between hidden and shown.
        if(this.layout.getVisibility() == View.GONE) {
            this.layout.setVisibility(View.VISIBLE);
        }
        else {
            this.layout.setVisibility(View.GONE);
        }
    }
}
