/*
 * Appends a reply row under a comment on click. It inflates a comment item view, fills it with the
 * edit text's current text, clears the edit text and adds the row to the given layout.
 */
package dorledex.com.channel.control.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorledex.com.sddc.R;

class OnLineCommentSubmitClickListener implements View.OnClickListener {
    final OnLineCommentHouseActivity.CommentAdapter adapter;
    final EditText text;
    final LinearLayout layout;
    OnLineCommentSubmitClickListener(OnLineCommentHouseActivity.CommentAdapter adapter, EditText text, LinearLayout layout) {
        this.adapter = adapter;
        this.text = text;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // Inflating with a null parent means the row's XML layout params are not applied; addView
        // gives it the layout's defaults.
        View view = this.adapter.activity.getLayoutInflater().inflate(R.layout.item_online_comment_comment, null);
        ((TextView)view.findViewById(R.id.item_online_comment_comment_content))
                .setText(this.text.getText().toString());
        // The text is read before clearing, so the new row keeps what was typed; empty input still
        // adds an empty row.
        this.text.setText("");
        this.layout.addView(view);
    }
}
