/*
 * Shows one question and its answer, taken from the "title" and "text" intent extras, with the
 * back button wired to InfoMerchantsCloseListener.
 */
package dorledex.com.channel.control.activity;

import android.os.Bundle;
import android.widget.TextView;

import dorledex.com.sddc.R;

/**
 * 招商百问中单个问题的问答展示界面
 */
public class InfoMerchants extends LoadingBaseActivity {

    private TextView titleView;
    private TextView answerView;
    private String title;
    private String text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_merchants_text_show);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.main_back).setOnClickListener(new InfoMerchantsCloseListener(this));
        title = getIntent().getStringExtra("title");
        text = getIntent().getStringExtra("text");
        titleView = (TextView) findViewById(R.id.activity_info_merchants_q);
        answerView = (TextView) findViewById(R.id.activity_info_merchants_a);
        // A missing extra leaves that view with whatever text the layout defines.
        if (title != null)
            titleView.setText(title);
        if (text != null)
            answerView.setText(text);
    }

}
