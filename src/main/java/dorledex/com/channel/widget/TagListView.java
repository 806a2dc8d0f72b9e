/*
 * Lays out tag views left to right and wraps to a new row when the next one would pass the right
 * padding. addTag turns each Tag into a TagView that carries the Tag in its view tag and reports
 * clicks to the listener. onMeasure and onLayout both run the same placeChildren pass, once to
 * total the height and once to position children, so the two always agree.
 */
package dorledex.com.channel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import dorledex.com.channel.entity.Tag;

/**
 * 流式标签控件：标签依次排列，一行放不下时换行
 */
public class TagListView extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(TagView tagView, Tag tag);
    }

    private OnTagClickListener listener;
    /**
     * 标签之间的横向与纵向间距
     */
    private int space;

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    public void setLayoutSpace(int space) {
        // Spacing changes row breaks and height, so a new measure pass is needed.
        this.space = space;
        requestLayout();
    }

    public void addTags(List<Tag> tags) {
        for (Tag tag : tags) {
            addTag(tag);
        }
    }

    public void addTag(final Tag tag) {
        final TagView tagView = new TagView(getContext());
        tagView.setText(tag.getTitle());
        // Only a positive resource id is applied; zero keeps the TagView's default background.
        if (tag.getBackgroundResId() > 0) {
            tagView.setBackgroundResource(tag.getBackgroundResId());
        }
        tagView.setTag(tag);
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTagClick(tagView, tag);
            }
        });
        addView(tagView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int height = placeChildren(width, false);
        // Width is taken as the parent gives it. Height is what the rows need, limited by
        // resolveSize to the parent's constraint.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        placeChildren(r - l, true);
    }

    /**
     * 逐个排列标签，返回所需高度；layout为true时同时摆放
     */
    private int placeChildren(int width, boolean layout) {
        int right = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A row only wraps when x is past the left padding, so a child wider than the whole
            // row still starts its own row. Example: width 300, no padding, space 10, three
            // children 120 wide. x becomes 130, then 260, and 260+120>300, so the third child
            // wraps.
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += rowHeight + space;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + w, y + h);
            }
            x += w + space;
            rowHeight = Math.max(rowHeight, h);
        }
        return y + rowHeight + getPaddingBottom();
    }
}
