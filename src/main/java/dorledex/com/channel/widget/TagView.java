/*
 * A TextView with centred text and fixed padding, created by TagListView for each tag or inflated
 * from a layout.
 */
package dorledex.com.channel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * TagListView中的单个标签
 */
public class TagView extends TextView {

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setPadding(20, 8, 20, 8);
    }
}
