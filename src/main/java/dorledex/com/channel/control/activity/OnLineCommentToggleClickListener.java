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
        // 8 is GONE and 0 is VISIBLE, so each click flips the layout between hidden and shown.
        if(this.layout.getVisibility() == 8) {
            this.layout.setVisibility(0);
        }
        else {
            this.layout.setVisibility(8);
        }
    }
}
