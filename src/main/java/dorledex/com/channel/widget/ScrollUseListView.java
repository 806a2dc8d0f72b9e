/*
 * Lets a ListView inside a ScrollView measure to the full height of all its rows by passing a very
 * large AT_MOST height.
 */
package dorledex.com.channel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**listview扩展resize的重新布局,延长为全部，不压缩
 */
public class ScrollUseListView extends ListView {
	public ScrollUseListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollUseListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollUseListView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The shift keeps the size within the bits a MeasureSpec leaves free for it.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
