/*
 * Acts as the footer that the cube load-more container drives through its three callbacks. It
 * inflates its own layout into itself and holds the text and the progress view. The footer is
 * shown with a spinner while loading, shown with a tap hint while waiting, and hidden once a load
 * finishes.
 */
package dorledex.com.channel.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;
import dorledex.com.sddc.R;

public class LoadMoreUI extends RelativeLayout implements LoadMoreUIHandler {

    private TextView textView;

    private View progressView;

    public LoadMoreUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreUI(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // The callbacks below use textView and progressView, so the views must be inflated here,
        // in the constructor.
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_bottom_load_more, this);
        textView = (TextView) findViewById(R.id.iblm_text);
        progressView = findViewById(R.id.iblm_progress);
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        setVisibility(View.VISIBLE);
        textView.setText("正在加载......");
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        // The progress view's visibility is left as it was; the next onLoading or onWaitToLoadMore
        // sets it again.
        setVisibility(View.GONE);
        textView.setText("滑动加载更多");
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {
        setVisibility(View.VISIBLE);
        textView.setText("点击加载更多");
        progressView.setVisibility(View.GONE);
    }
}
