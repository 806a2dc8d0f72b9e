/*
 * Builds one text tab per ViewPager page and draws an indicator bar under the selected tab.
 * setViewPager must run after the pager has its adapter. It reads the page count and titles, fills
 * the horizontal container and installs an inner listener on the pager. That listener keeps
 * currentPosition and currentOffset in step with swipes. onDraw reads those two fields to slide
 * the bar between tabs. The listener then passes every callback on to the listener given through
 * setOnPageChangeListener.
 */
package dorledex.com.channel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager的标题栏：每页一个文字标签，点击切换页面，底部指示条跟随页面滑动
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private static final int NORMAL_TEXT_COLOR = 0xFF999999;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private ViewPager pager;
    /**
     * 外部设置的页面监听，本控件收到的页面回调都转给它
     */
    private ViewPager.OnPageChangeListener delegateListener;
    private int currentPosition;
    private float currentOffset;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        // Clears the skip-drawing flag so that onDraw, which paints the indicator, is called.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        // This is the only child of the scroll view and all tabs are added to it. With fill
        // viewport on, it stretches to at least the strip's width.
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.WHITE);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegateListener = listener;
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    /**
     * 第index个标签文字设为color，其余为普通颜色
     */
    public void setTextColor(int color, int index) {
        // Casts each child to TextView, which holds for the tabs setViewPager builds. An index
        // outside the tab range leaves every tab in the normal colour.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == index ? color : NORMAL_TEXT_COLOR);
        }
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // This replaces any listener already set on the pager. Outside code must register through
        // setOnPageChangeListener to keep receiving page events.
        pager.setOnPageChangeListener(new PageListener());
        tabsContainer.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 0, 24, 0);
            tab.setTextColor(NORMAL_TEXT_COLOR);
            // The page index travels in the view tag so the click handler can read it back and
            // select that page.
            tab.setTag(i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem((Integer) v.getTag());
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Starts the indicator under the pager's current page rather than under page 0.
        currentPosition = pager.getCurrentItem();
        currentOffset = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // There are no tabs yet, for example before setViewPager or with an empty adapter, so
        // there is nothing to draw.
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        // 指示条位于当前标签之下，滑动时向下一个标签插值
        View tab = tabsContainer.getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (currentOffset > 0 && currentPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            // Example: the current tab spans 0 to 100, the next spans 100 to 180, and the offset
            // is 0.25. That gives left 25 and right 120.
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        // Draws a 6-pixel bar along the bottom edge of the strip.
        canvas.drawRect(left, getHeight() - 6, right, getHeight(), indicatorPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentOffset = positionOffset;
            invalidate();
            if (delegateListener != null) {
                delegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            currentOffset = 0;
            invalidate();
            // Scrolls the strip so the chosen tab's left edge sits at the view's left, as far as
            // the scroll range allows.
            smoothScrollTo(tabsContainer.getChildAt(position).getLeft(), 0);
            if (delegateListener != null) {
                delegateListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegateListener != null) {
                delegateListener.onPageScrollStateChanged(state);
            }
        }
    }
}
