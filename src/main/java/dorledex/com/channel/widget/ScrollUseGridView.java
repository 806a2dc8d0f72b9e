/*
 * Lets a GridView sit inside a ScrollView at its full content height instead of scrolling on its
 * own, by measuring it against a very large AT_MOST height.
 */
package dorledex.com.channel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 用法跟普通的GridView一致，不同点是，在ScrollView中时，想象listview一样自己扩展延伸大小填入ScrollView
 */
public class ScrollUseGridView extends GridView {

	public ScrollUseGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollUseGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollUseGridView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a
		// MeasureSpec.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
