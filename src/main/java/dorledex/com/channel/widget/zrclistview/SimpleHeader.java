/*
 * A centred row of a small spinner and a text label, whose visibility show decides. With neither
 * visible, the row collapses. The constructor calls show with empty text so the row starts hidden.
 */
package dorledex.com.channel.widget.zrclistview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ZrcListView的下拉刷新头：转圈与提示文字，无内容时高度为0
 */
public class SimpleHeader extends LinearLayout {

    private final ProgressBar circle;
    private final TextView textView;

    public SimpleHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        circle = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        textView = new TextView(context);
        textView.setPadding(10, 20, 10, 20);
        addView(circle);
        addView(textView);
        show("", false);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setCircleColor(int color) {
        // Tints the spinner's indeterminate drawable; this call exists only on API 21 and up.
        circle.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    /**
     * 显示提示文字（为空则隐藏），loading为true时显示转圈
     */
    void show(String text, boolean loading) {
        textView.setText(text);
        // Null or empty text hides the label entirely rather than leaving an empty padded row.
        textView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        circle.setVisibility(loading ? VISIBLE : GONE);
    }
}
