/*
 * A load-more footer that behaves exactly like SimpleHeader, as a separate type for ZrcListView.
 */
package dorledex.com.channel.widget.zrclistview;

import android.content.Context;

/**
 * ZrcListView的加载更多尾部，与SimpleHeader外观相同
 */
public class SimpleFooter extends SimpleHeader {

    public SimpleFooter(Context context) {
        super(context);
    }
}
