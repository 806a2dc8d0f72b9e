/*
 * Lets the pager intercept multi-finger gestures even after a child has asked not to be
 * intercepted. requestDisallowInterceptTouchEvent records the last request, and dispatchTouchEvent
 * lifts it for one dispatch when more than one pointer is down.
 */
package dorledex.com.channel.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 支持两根手指以上的滑动处理。 嵌套在其中的是ViewPager
 */
public class MutipleTouchViewPager extends ViewPager {

	public MutipleTouchViewPager(Context context) {
		super(context);
	}

	public MutipleTouchViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private boolean mIsDisallowIntercept = false;

	@Override
	public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		this.mIsDisallowIntercept = disallowIntercept;
		super.requestDisallowInterceptTouchEvent(disallowIntercept);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean res = false;
		if (ev.getPointerCount() > 1 && mIsDisallowIntercept) {
			requestDisallowInterceptTouchEvent(false);
			res = super.dispatchTouchEvent(ev);
			// Restores the child's request, which also sets the field back to true.
			requestDisallowInterceptTouchEvent(true);
		} else {
			res = super.dispatchTouchEvent(ev);
		}
		return res;
	}

}
