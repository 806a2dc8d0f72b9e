/*
 * A ListView that starts a refresh when a drag that began at the top is released far enough down.
 * It asks for more rows when the last row scrolls into view. dispatchTouchEvent sets the
 * refreshing flag, and setRefreshSuccess or setRefreshFail clears it. The scroll listener sets
 * loadingMore. The owner must call startLoadMore, stopLoadMore or setLoadMoreSuccess after each
 * load to reset it. Header and footer views are optional and only change what is shown.
 */
package dorledex.com.channel.widget.zrclistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * 下拉刷新、滑到底部加载更多的列表。
 * 在顶部下拉后松手触发刷新；加载更多开启时，最后一行出现即触发加载。
 * 刷新头占列表第0行，条目点击回调的position已除去它，即适配器中的位置。
 */
public class ZrcListView extends ListView {

    public interface OnItemClickListener {
        void onItemClick(ZrcListView parent, View view, int position, long id);
    }

    public interface OnStartListener {
        void onStart();
    }

    /**
     * 触发刷新的下拉距离（dp）
     */
    private static final int PULL_DISTANCE = 60;

    private SimpleHeader header;
    private SimpleFooter footer;
    private OnStartListener refreshListener;
    private OnStartListener loadMoreListener;
    private boolean refreshing;
    private boolean loadMoreOn;
    /**
     * Set when a load-more request is posted. It blocks further requests until setLoadMoreSuccess,
     * startLoadMore or stopLoadMore clears it.
     */
    private boolean loadingMore;
    private float downY;
    private int topInAnim;
    private int bottomInAnim;
    /**
     * First and one-past-last visible positions from the previous scroll callback, used to spot
     * rows that just came into view.
     */
    private int lastFirst;
    private int lastEnd;

    private final Runnable hideHeader = new Runnable() {
        @Override
        public void run() {
            header.show("", false);
        }
    };

    /**
     * Posted rather than called directly, so the listener runs on a later turn of the message
     * loop, outside the scroll callback.
     */
    private final Runnable loadMore = new Runnable() {
        @Override
        public void run() {
            loadMoreListener.onStart();
        }
    };

    public ZrcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (visible == 0) {
                    return;
                }
                animateNewRows(first, visible);
                // 有数据且最后一行可见时加载更多
                if (loadMoreOn && !loadingMore && loadMoreListener != null && first + visible >= total
                        && total > getHeaderViewsCount() + getFooterViewsCount()) {
                    // Set before posting, so the repeated onScroll calls while the bottom row
                    // stays visible post only one request.
                    loadingMore = true;
                    post(loadMore);
                }
            }
        });
    }

    private void animateNewRows(int first, int visible) {
        // A smaller first position means a new row entered at the top, and that row is child 0.
        if (first < lastFirst && topInAnim != 0) {
            getChildAt(0).startAnimation(AnimationUtils.loadAnimation(getContext(), topInAnim));
        }
        // Example: lastEnd is 8, and now first is 3 with 6 rows visible, giving end 9. The bottom
        // child, index 5, animates. lastEnd 0 skips the very first callback.
        if (lastEnd > 0 && first + visible > lastEnd && bottomInAnim != 0) {
            getChildAt(visible - 1).startAnimation(AnimationUtils.loadAnimation(getContext(), bottomInAnim));
        }
        lastFirst = first;
        lastEnd = first + visible;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: with one header, list position 3 becomes adapter index 2.
                int index = position - getHeaderViewsCount();
                // 刷新头、加载尾等附加行不回调
                if (index >= 0 && index < getCount() - getHeaderViewsCount() - getFooterViewsCount()) {
                    listener.onItemClick(ZrcListView.this, view, index, id);
                }
            }
        });
    }

    public void setHeadable(SimpleHeader header) {
        this.header = header;
        addHeaderView(header);
    }

    public void setFootable(SimpleFooter footer) {
        this.footer = footer;
        addFooterView(footer);
        showFooter();
    }

    public void setItemAnimForTopIn(int animRes) {
        topInAnim = animRes;
    }

    public void setItemAnimForBottomIn(int animRes) {
        bottomInAnim = animRes;
    }

    public void setOnRefreshStartListener(OnStartListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreStartListener(OnStartListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // 只有从顶部开始的下拉才算：第一行数据（或刷新头）完整可见
            boolean atTop = getChildCount() == 0 || getFirstVisiblePosition() <= getHeaderViewsCount()
                    && getChildAt(0).getTop() >= getListPaddingTop();
            // Float.MAX_VALUE makes the pull distance negative on release, so a drag started
            // mid-list never refreshes.
            downY = atTop ? ev.getY() : Float.MAX_VALUE;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && refreshListener != null && !refreshing
                && ev.getY() - downY > PULL_DISTANCE * getResources().getDisplayMetrics().density) {
            // The threshold scales with screen density; at density 2 the finger must travel more
            // than 120 pixels.
            refreshing = true;
            // Stops a pending hide from an earlier refresh clearing the new loading text.
            removeCallbacks(hideHeader);
            if (header != null) {
                header.show("正在刷新...", true);
            }
            refreshListener.onStart();
            // 下拉手势已用于刷新，不再当作条目点击
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setRefreshSuccess(String msg) {
        endRefresh(msg);
    }

    public void setRefreshFail(String msg) {
        endRefresh(msg);
    }

    /**
     * 结束刷新，提示msg一秒后收起刷新头
     */
    private void endRefresh(String msg) {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        if (header != null) {
            header.show(msg, false);
            // The message stays for one second, then hideHeader collapses the header.
            postDelayed(hideHeader, 1000);
        }
    }

    /**
     * 开启加载更多（滑到底部时触发）
     */
    public void startLoadMore() {
        loadMoreOn = true;
        loadingMore = false;
        showFooter();
    }

    /**
     * 关闭加载更多（没有更多数据）
     */
    public void stopLoadMore() {
        loadMoreOn = false;
        loadingMore = false;
        showFooter();
    }

    /**
     * 本次加载更多完成，仍保持开启
     */
    public void setLoadMoreSuccess() {
        loadingMore = false;
    }

    private void showFooter() {
        if (footer != null) {
            // Text and spinner show while load-more is on. Turning it off empties the footer so it
            // collapses.
            footer.show(loadMoreOn ? "加载中..." : "", loadMoreOn);
        }
    }
}
