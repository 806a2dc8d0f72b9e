/*
 * Shows a caller-chosen header title and body text from the "title" and "text" extras, so one
 * layout serves several kinds of content.
 */
package dorledex.com.channel.control.activity;

import android.os.Bundle;
import android.widget.TextView;

import dorledex.com.sddc.R;

/**
 * 简单的文字展示界面，通过传入的标题和文字来区分
 */
public class InfoTextShow extends LoadingBaseActivity {

    private TextView titleView;
    private TextView contentView;
    private String title;
    private String text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_text_show);
        initViews();
    }


    private void initViews() {
        findViewById(R.id.main_back).setOnClickListener(new InfoTextCloseListener(this));
        title = getIntent().getStringExtra("title");
        text = getIntent().getStringExtra("text");
        titleView = (TextView) findViewById(R.id.title_text);
        contentView = (TextView) findViewById(R.id.activity_info_text_show_text);
        // Either extra may be absent; the matching view then keeps its layout text.
        if (title != null)
            titleView.setText(title);
        if (text != null)
            contentView.setText(text);
    }

}
