/*
 * Shows an auto-scrolling image pager with a row of dots, for an adapter that adds one mirror page
 * at each end. setBannerAdapter counts the real pages, builds one dot per page and starts on page
 * 1. The page listener highlights the matching dot, and once a swipe settles on a mirror page it
 * jumps without animation to the real page that page copies. startAutoScroll posts a repeating
 * step every four seconds on the view's handler, and detaching the view removes it.
 */
package dorledex.com.channel.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 自动轮播的图片广告栏，底部为指示圆点。
 * 适配器为循环模式（ImagePagerAdapter）：第0页与第n+1页是两端的镜像，停在镜像页时无动画跳回对应的真实页。
 */
public class BannerView extends RelativeLayout {

    private static final int INTERVAL = 4000;

    private final MutipleTouchViewPager pager;
    private final LinearLayout dotLayout;
    /**
     * The handler is bound to the thread that creates the view, normally the UI thread, so
     * autoScroll changes pages there.
     */
    private final Handler handler = new Handler();
    /**
     * 真实图片数
     */
    private int count;

    /**
     * Each step advances one page with animation and then reposts itself, so the loop runs until
     * its callbacks are removed.
     */
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            // 上次滑动未停稳在镜像页时先跳回真实页
            if (pager.getCurrentItem() == count + 1) {
                pager.setCurrentItem(1, false);
            }
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            handler.postDelayed(this, INTERVAL);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new MutipleTouchViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotLayout = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = 10;
        addView(dotLayout, params);
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 圆点下标 = 页码 - 1，镜像页对应另一端的圆点
                int index = (position - 1 + count) % count;
                // count is at least 1 here, because no adapter is set otherwise, so the modulo
                // never divides by zero. With count 3, page 0 gives (0-1+3)%3 = 2, the last dot;
                // page 4 gives 6%3 = 0, the first dot; page 2 gives 1.
                for (int i = 0; i < dotLayout.getChildCount(); i++) {
                    dotLayout.getChildAt(i).setAlpha(i == index ? 1f : 0.4f);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The jump waits for the idle state so it never breaks into a swipe or animation
                // that is still moving onto the mirror page.
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    return;
                }
                // Page 0 copies the last real page, count, and page count+1 copies the first, page
                // 1. For example, with 3 images page 0 becomes page 3 and page 4 becomes page 1.
                if (pager.getCurrentItem() == 0) {
                    pager.setCurrentItem(count, false);
                } else if (pager.getCurrentItem() == count + 1) {
                    pager.setCurrentItem(1, false);
                }
            }
        });
    }

    public void setBannerAdapter(PagerAdapter adapter) {
        // 没有图片时不显示
        if (adapter.getCount() - 2 < 1) {
            return;
        }
        // The real page count is the adapter count minus the two mirror pages, so 5 pages give 3
        // dots. An adapter with fewer than 3 pages leaves the banner empty.
        count = adapter.getCount() - 2;
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(Color.WHITE);
            dot.setBackground(drawable);
            // The first dot starts bright to match the starting page 1, and the others start
            // dimmed to 0.4.
            dot.setAlpha(i == 0 ? 1f : 0.4f);
            // Sizes and margins are raw pixels, not dp, so the dots look smaller on denser
            // screens.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(12, 12);
            params.leftMargin = 6;
            params.rightMargin = 6;
            dotLayout.addView(dot, params);
        }
        pager.setAdapter(adapter);
        // Starting on page 1, the first real image, leaves a mirror page to swipe back onto.
        pager.setCurrentItem(1, false);
    }

    public void startAutoScroll() {
        // Removing the pending step first stops repeated calls from running two loops at once.
        handler.removeCallbacks(autoScroll);
        handler.postDelayed(autoScroll, INTERVAL);
    }

    /**
     * Call this before passing a new adapter, because setBannerAdapter appends dots without
     * clearing the old ones.
     */
    public void cleanDotLayout() {
        dotLayout.removeAllViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping the loop here means the handler no longer posts page changes to a view that has
        // left the window.
        handler.removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }
}
