/*
 * Builds a two-column chooser: first-level entities as rows on the left and, once a left row is
 * tapped, the second-level entities mapped to it on the right, each column in its own ScrollView
 * with a one-pixel divider between them. The constructor that is used sets the mode by wiring
 * different click handlers. Single choice reports a (first, second) pair through
 * OnLastItemClickListener. Multi choice toggles isSelect flags on the entities and reports them
 * when an outside selectall view is clicked. A one-list mode shows only the right column.
 * Selection lives on the entity objects, shared by the handlers, resetInfo and the selectall
 * collector. Rows carry their entity as a view tag, and that entity is the key for finding its
 * second-level list.
 */
package dorledex.com.channel.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorledex.com.channel.entity.DoubleListUseEntity;
import dorledex.com.sddc.R;

/**
 * 双列表控件
 */
public class DoubleListLinearLayout extends LinearLayout {
    /**
     * leftColumn holds the first-level rows and rightColumn the second-level rows; the click
     * handlers find rows by index in these two containers, so both must hold only inflated item
     * rows plus the spacer view.
     */
    private LinearLayout leftColumn;
    private LinearLayout rightColumn;
    /**
     * hashmap与list结合存放数据，每个选项卡有一个list存放放它选项内的数据
     */
    List<? extends DoubleListUseEntity> infolistOne;
    /**
     * Every lookup uses a row tag or an element of infolistOne as the key, so the map's keys must
     * match those objects under equals and hashCode. resetInfo, MultiItemonclick1 and the
     * selectall collector read a list for every first-level entry, so each one needs a mapping.
     * Only TypeTextOnclick treats a missing list as a leaf.
     */
    Map<?, ? extends List<? extends DoubleListUseEntity>> infolistTwo;
    /**
     * listview子条目布局及其中textview布局id
     */
    private int layoutid;
    /**
     * clayout is inflated for every row of both columns. The TextView with id layoutid inside it
     * carries the text and the selected highlight, and in second-level rows it also carries the
     * entity tag; first-level rows keep the tag on the row itself.
     */
    private int clayout;

    /**
     * 两列表点击回调及其数据选中效果控制
     */
    private TypeTextOnclick listener1 = new TypeTextOnclick();

    /**
     * listener2 serves two kinds of view: second-level TextViews in single-choice mode and whole
     * rows in one-list mode. findViewById returns the view itself when its own id matches, so
     * v.findViewById(layoutid) reaches the TextView in both cases.
     */
    private TypeTextOnclick2 listener2 = new TypeTextOnclick2();
    /**
     * Set on left rows by both multi-choice constructors, and by refreshInfo when mlistener is
     * set. Second-level rows get either the next listener or the single-choice one, chosen from
     * isMultiAndSimpleChose when MultiItemonclick1 fills the right column.
     */
    private MultiItemonclick1 multiFirstLevelListener = new MultiItemonclick1();
    private MultiItemonclick2 multiSecondLevelListener = new MultiItemonclick2();
    private MultiItemonclick3 multiSingleChoiceListener = new MultiItemonclick3();
    /**
     * Only the single-choice handlers call this; the multi-choice constructors leave it null.
     */
    private OnLastItemClickListener plistener;

    /**
     * 单选模式下双列表的动态构造
     *
     * @param context
     * @param one       一级列表数据
     * @param two       一级条目对应的二级列表数据
     * @param plistener 点击回调
     * @param clayout   条目布局id
     * @param id        条目布局内textview的id
     */
    public DoubleListLinearLayout(Context context, List<? extends DoubleListUseEntity> one,
                                  Map<?, ? extends List<? extends DoubleListUseEntity>> two, OnLastItemClickListener plistener, int clayout, int id) {
        super(context);
        // 接收数据
        infolistOne = one;
        infolistTwo = two;
        // 点击回调
        this.plistener = plistener;
        this.clayout = clayout;
        this.layoutid = id;
        // Single-choice mode: left rows use listener1, which fills the right column with rows that
        // report through listener2.
        setOrientation(LinearLayout.HORIZONTAL);
        leftColumn = new LinearLayout(getContext());
        rightColumn = new LinearLayout(getContext());
        leftColumn.setOrientation(LinearLayout.VERTICAL);
        leftColumn.setBackgroundColor(Color.WHITE);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Both columns are WRAP_CONTENT wide, so the weights split only the width left over after
        // content: 90px spare gives about 50px to the left column and 40px to the right.
        params.weight = (float) 0.5;
        leftColumn.setLayoutParams(params);
        rightColumn.setOrientation(LinearLayout.VERTICAL);
        rightColumn.setBackgroundColor(Color.WHITE);
        LayoutParams params2 = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params2.weight = (float) 0.4;
        rightColumn.setLayoutParams(params2);
        View divider = new View(context);
        divider.setBackgroundColor(getResources().getColor(R.color.line_color));
        LayoutParams params3 = new LayoutParams(1, LayoutParams.MATCH_PARENT);
        divider.setLayoutParams(params3);
        // If the id does not point to a TextView in the layout, the cast or setText throws; the
        // catch shows a toast and ends the loop, so rows already added stay and the rest are
        // skipped.
        try {
            for (int i = 0; i < infolistOne.size(); i++) {
                // 第一列子条目
                View inflate = LayoutInflater.from(context).inflate(clayout, null);
                inflate.setOnClickListener(listener1);
                TextView tv1 = (TextView) inflate.findViewById(id);
                tv1.setText(infolistOne.get(i).getContent());
                // TypeTextOnclick reads this tag back as leftSelectItem and as the key into
                // infolistTwo.
                inflate.setTag(infolistOne.get(i));
                leftColumn.addView(inflate);
            }
        } catch (Exception e) {
            Toast.makeText(context, "传入的layoutid指向的必须是传入的layout地下的一个textview", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        ScrollView leftScroll = new ScrollView(context);
        leftScroll.addView(leftColumn);
        // The ScrollViews get the column params because weights only take effect on direct
        // children of this horizontal layout.
        leftScroll.setLayoutParams(params);
        ScrollView rightScroll = new ScrollView(context);
        rightScroll.addView(rightColumn);
        rightScroll.setLayoutParams(params2);
        addView(leftScroll);
        addView(divider);
        addView(rightScroll);
        // A one-pixel-high placeholder keeps the right column from being empty before any
        // first-level row is tapped. rightColumn.removeAllViews() in the handlers removes it on
        // the first tap.
        View spacer = new View(context);
        spacer.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, 1));
        rightColumn.addView(spacer);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * In single-choice mode selectone is the tapped first-level entity and selecttwo the tapped
     * child, or the same first-level entity when it has no list. In one-list mode selectone is
     * null.
     */
    public interface OnLastItemClickListener {
        /**
         * @param selectone 被选择的第一个参数条目
         * @param selecttwo 被选中的第二个参数条目
         */
        void click(DoubleListUseEntity selectone, DoubleListUseEntity selecttwo);
    }

    /**
     * 多选模式下的结果回调
     */
    OnMultiItemClickListener mlistener;

    /**
     * 多选模式下双列表的动态构造，点击selectall时回调所有选中的数据
     *
     * @param context
     * @param one       一级列表数据
     * @param two       一级条目对应的二级列表数据
     * @param mlistener 多选结果回调
     * @param clayout   条目布局id
     * @param id        条目布局内textview的id
     * @param selectall 触发结果回调的控件
     */
    @SuppressWarnings("unchecked")
    public DoubleListLinearLayout(Context context, List<? extends DoubleListUseEntity> one,
                                  Map<?, ? extends List<? extends DoubleListUseEntity>> two, OnMultiItemClickListener mlistener, int clayout, int id, View selectall) {
        super(context);
        // 接收数据
        infolistOne = one;
        infolistTwo = two;
        // 点击回调
        this.mlistener = mlistener;
        this.clayout = clayout;
        this.layoutid = id;
        setOrientation(LinearLayout.HORIZONTAL);
        leftColumn = new LinearLayout(getContext());
        rightColumn = new LinearLayout(getContext());
        leftColumn.setOrientation(LinearLayout.VERTICAL);
        leftColumn.setBackgroundColor(Color.WHITE);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.weight = (float) 0.5;
        leftColumn.setLayoutParams(params);
        rightColumn.setOrientation(LinearLayout.VERTICAL);
        rightColumn.setBackgroundColor(Color.WHITE);
        LayoutParams params2 = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params2.weight = (float) 0.4;
        rightColumn.setLayoutParams(params2);
        View divider = new View(context);
        divider.setBackgroundColor(getResources().getColor(R.color.line_color));
        LayoutParams params3 = new LayoutParams(1, LayoutParams.MATCH_PARENT);
        divider.setLayoutParams(params3);
        try {
            for (int i = 0; i < infolistOne.size(); i++) {
                // 第一列子条目
                View inflate = LayoutInflater.from(context).inflate(clayout, null);
                // Left rows use the multi handler, which rebuilds the right column with toggle
                // rows instead of reporting a pair.
                inflate.setOnClickListener(multiFirstLevelListener);
                TextView tv1 = (TextView) inflate.findViewById(id);
                tv1.setText(infolistOne.get(i).getContent());
                inflate.setTag(infolistOne.get(i));
                leftColumn.addView(inflate);
            }
        } catch (Exception e) {
            Toast.makeText(context, "传入的layoutid指向的必须是传入的layout地下的一个textview", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        // Each click walks every first-level entity and keeps only those with at least one
        // selected child. Example: A→[a1 selected, a2 not], B→[b1 not] gives {A:[a1]}. Every
        // first-level entity must map to a non-null list here.
        selectall.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Map<DoubleListUseEntity, List<DoubleListUseEntity>> result = new HashMap<DoubleListUseEntity, List<DoubleListUseEntity>>();
                for (int i = 0; i < infolistOne.size(); i++) {
                    List<DoubleListUseEntity> twoList = (List<DoubleListUseEntity>) infolistTwo.get(infolistOne.get(i));
                    List<DoubleListUseEntity> twoListResult = new ArrayList<DoubleListUseEntity>();
                    for (int j = 0; j < twoList.size(); j++) {
                        DoubleListUseEntity info = twoList.get(j);
                        if (info.isSelect()) {
                            twoListResult.add(twoList.get(j));
                        }
                        // The put runs inside the inner loop, but it stores the same list object
                        // each time, so the final entry holds every selected child.
                        if (twoListResult.size() > 0) {
                            result.put(infolistOne.get(i), twoListResult);
                        }
                    }
                }
                // A new map is built on each click from the current flags, so it reflects only the
                // selections present at that moment.
                mlistener.multiClick(result);
            }
        });
        ScrollView leftScroll = new ScrollView(context);
        leftScroll.addView(leftColumn);
        leftScroll.setLayoutParams(params);
        ScrollView rightScroll = new ScrollView(context);
        rightScroll.addView(rightColumn);
        rightScroll.setLayoutParams(params2);
        addView(leftScroll);
        addView(divider);
        addView(rightScroll);
        View spacer = new View(context);
        spacer.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, 1));
        // Same placeholder as in the single-choice constructor. Right-column handlers are attached
        // only to rows built after a left tap has removed it.
        rightColumn.addView(spacer);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * 多选模式下二级列表是否为单选
     */
    private boolean isMultiAndSimpleChose = false;

    /**
     * 多选模式下双列表的动态构造，isSimple为true时二级列表内只能单选
     *
     * @param context
     * @param one       一级列表数据
     * @param two       一级条目对应的二级列表数据
     * @param mlistener 多选结果回调
     * @param clayout   条目布局id
     * @param id        条目布局内textview的id
     * @param selectall 触发结果回调的控件
     * @param isSimple  二级列表是否单选
     */
    @SuppressWarnings("unchecked")
    public DoubleListLinearLayout(Context context, List<? extends DoubleListUseEntity> one,
                                  Map<?, ? extends List<? extends DoubleListUseEntity>> two, OnMultiItemClickListener mlistener, int clayout, int id, View selectall, boolean isSimple) {
        super(context);
        // isSimple makes second-level taps use MultiItemonclick3, which clears the other rows of
        // the shown right column before selecting one.
        isMultiAndSimpleChose = isSimple;
        // 接收数据
        infolistOne = one;
        infolistTwo = two;
        // 点击回调
        this.mlistener = mlistener;
        this.clayout = clayout;
        this.layoutid = id;
        setOrientation(LinearLayout.HORIZONTAL);
        leftColumn = new LinearLayout(getContext());
        rightColumn = new LinearLayout(getContext());
        leftColumn.setOrientation(LinearLayout.VERTICAL);
        leftColumn.setBackgroundColor(Color.WHITE);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.weight = (float) 0.5;
        leftColumn.setLayoutParams(params);
        rightColumn.setOrientation(LinearLayout.VERTICAL);
        rightColumn.setBackgroundColor(Color.WHITE);
        LayoutParams params2 = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params2.weight = (float) 0.4;
        rightColumn.setLayoutParams(params2);
        View divider = new View(context);
        divider.setBackgroundColor(getResources().getColor(R.color.line_color));
        LayoutParams params3 = new LayoutParams(1, LayoutParams.MATCH_PARENT);
        divider.setLayoutParams(params3);
        try {
            for (int i = 0; i < infolistOne.size(); i++) {
                // 第一列子条目
                View inflate = LayoutInflater.from(context).inflate(clayout, null);
                inflate.setOnClickListener(multiFirstLevelListener);
                TextView tv1 = (TextView) inflate.findViewById(id);
                tv1.setText(infolistOne.get(i).getContent());
                inflate.setTag(infolistOne.get(i));
                leftColumn.addView(inflate);
            }
        } catch (Exception e) {
            Toast.makeText(context, "传入的layoutid指向的必须是传入的layout地下的一个textview", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        // Same collector as in the other multi-choice constructor.
        selectall.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Map<DoubleListUseEntity, List<DoubleListUseEntity>> result = new HashMap<DoubleListUseEntity, List<DoubleListUseEntity>>();
                for (int i = 0; i < infolistOne.size(); i++) {
                    List<DoubleListUseEntity> twoList = (List<DoubleListUseEntity>) infolistTwo.get(infolistOne.get(i));
                    List<DoubleListUseEntity> twoListResult = new ArrayList<DoubleListUseEntity>();
                    for (int j = 0; j < twoList.size(); j++) {
                        DoubleListUseEntity info = twoList.get(j);
                        if (info.isSelect()) {
                            twoListResult.add(twoList.get(j));
                        }
                        if (twoListResult.size() > 0) {
                            result.put(infolistOne.get(i), twoListResult);
                        }
                    }
                }
                mlistener.multiClick(result);
            }
        });
        ScrollView leftScroll = new ScrollView(context);
        leftScroll.addView(leftColumn);
        leftScroll.setLayoutParams(params);
        ScrollView rightScroll = new ScrollView(context);
        rightScroll.addView(rightColumn);
        rightScroll.setLayoutParams(params2);
        addView(leftScroll);
        addView(divider);
        addView(rightScroll);
        View spacer = new View(context);
        spacer.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, 1));
        rightColumn.addView(spacer);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * 单列表的动态构造，条目点击直接回调
     *
     * @param context
     * @param one       列表数据
     * @param plistener 点击回调
     * @param clayout   条目布局id
     * @param id        条目布局内textview的id
     */
    public DoubleListLinearLayout(Context context, List<? extends DoubleListUseEntity> one,
                                  OnLastItemClickListener plistener, int clayout, int id) {
        // Single-list mode: only rightColumn is shown. leftColumn stays empty and infolistTwo
        // stays null, so resetInfo returns at once, and each click calls plistener with
        // leftSelectItem still null as the first argument.
        super(context);
        // 接收数据
        infolistOne = one;
        // 点击回调
        this.plistener = plistener;
        this.clayout = clayout;
        this.layoutid = id;
        setOrientation(LinearLayout.HORIZONTAL);
        leftColumn = new LinearLayout(getContext());
        rightColumn = new LinearLayout(getContext());
        rightColumn.setOrientation(LinearLayout.VERTICAL);
        rightColumn.setBackgroundColor(Color.WHITE);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.weight = (float) 0.5;
        // rightColumn takes the 0.5-weight params, but its ScrollView gets plain WRAP_CONTENT
        // params, so the ScrollView itself gets no weight share.
        rightColumn.setLayoutParams(params);
        View divider = new View(context);
        divider.setBackgroundColor(getResources().getColor(R.color.line_color));
        LayoutParams params3 = new LayoutParams(1, LayoutParams.MATCH_PARENT);
        divider.setLayoutParams(params3);
        try {
            for (int i = 0; i < infolistOne.size(); i++) {
                // 列表子条目
                View inflate = LayoutInflater.from(context).inflate(clayout, null);
                // listener2 goes on the whole row here rather than on its TextView;
                // TypeTextOnclick2 finds the TextView with findViewById.
                inflate.setOnClickListener(listener2);
                TextView tv1 = (TextView) inflate.findViewById(id);
                tv1.setText(infolistOne.get(i).getContent());
                inflate.setTag(infolistOne.get(i));
                rightColumn.addView(inflate);
            }
        } catch (Exception e) {
            Toast.makeText(context, "传入的layoutid指向的必须是传入的layout地下的一个textview", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        LayoutParams params2 = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ScrollView rightScroll = new ScrollView(context);
        rightScroll.addView(rightColumn);
        rightScroll.setLayoutParams(params2);
        // Only the scroll view is attached. The divider is built but never added, and no spacer is
        // placed.
        addView(rightScroll);
    }

    /**
     * resultmap keys are first-level entities with at least one selected child, each mapped to
     * those children in list order.
     */
    public interface OnMultiItemClickListener {
        void multiClick(Map<DoubleListUseEntity, List<DoubleListUseEntity>> resultmap);
    }

    /**
     * Builds no columns and stores no data. Only the data-taking constructors set up the views and
     * lists that the other methods use.
     */
    public DoubleListLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DoubleListLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 重置全部数据
     */
    public void resetInfo() {
        // Returns at once in one-list mode, where infolistTwo is never set.
        if (infolistOne == null || infolistTwo == null) {
            return;
        }
        // 重置selected
        for (int j = 0; j < infolistOne.size(); j++) {
            // Each first-level entity needs a list here. Its own flag is cleared only when at
            // least one of its children was selected.
            List<? extends DoubleListUseEntity> list = infolistTwo.get(infolistOne.get(j));
            for (int k = 0; k < list.size(); k++) {
                DoubleListUseEntity item = list.get(k);
                if (item.isSelect()) {
                    item.setSelect(false);
                    infolistOne.get(j).setSelect(false);
                }
            }
        }
        // Only the highlight is cleared; the rows are not rebuilt.
        for (int j = 0; j < leftColumn.getChildCount(); j++) {
            View back = leftColumn.getChildAt(j).findViewById(layoutid);
            // The null check skips children without that id, such as the one-pixel spacer.
            if (back != null) {
                back.setSelected(false);
            }
        }
        for (int j = 0; j < rightColumn.getChildCount(); j++) {
            View back = rightColumn.getChildAt(j).findViewById(layoutid);
            if (back != null) {
                back.setSelected(false);
            }
        }
    }

    /**
     * 刷新数据
     *
     * @param list  1级数据
     * @param datas 2级数据
     */
    public void refreshInfo(
            List<? extends DoubleListUseEntity> list,
            Map<?, ? extends List<? extends DoubleListUseEntity>> datas) {
        // Swaps the data and rebuilds the first-level rows, so their tags are the new entities;
        // the old second-level rows are dropped until a first-level row is tapped again.
        this.infolistOne = list;
        this.infolistTwo = datas;
        // Removing everything from the right column also drops the spacer, and it is not put back.
        leftColumn.removeAllViews();
        rightColumn.removeAllViews();
        // Unlike the constructors there is no catch here, so a layoutid that is not a TextView
        // throws out of this method.
        for (int i = 0; i < infolistOne.size(); i++) {
            View inflate = LayoutInflater.from(getContext()).inflate(clayout, null);
            // The mode is inferred from mlistener, which only the multi-choice constructors set.
            inflate.setOnClickListener(mlistener == null ? listener1 : multiFirstLevelListener);
            ((TextView) inflate.findViewById(layoutid)).setText(infolistOne.get(i).getContent());
            inflate.setTag(infolistOne.get(i));
            leftColumn.addView(inflate);
        }
    }

    /**
     * 多选模式下一级列表点击，刷新左侧选中状态并填充二级列表。
     */
    class MultiItemonclick1 implements OnClickListener {
        @SuppressWarnings("unchecked")
        @Override
        public void onClick(View v) {
            // 判断全部设置左侧列表状态。
            for (int i = 0; i < leftColumn.getChildCount(); i++) {
                // Each left row's highlight is recomputed from its children's flags, so rows with
                // selections stay marked after the right column switches to another entry.
                View childAt = leftColumn.getChildAt(i);
                List<? extends DoubleListUseEntity> list = infolistTwo.get(childAt.getTag());
                boolean isSelect = false;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).isSelect()) {
                        isSelect = true;
                        break;
                    }
                }
                if (!isSelect) {
                    leftColumn.getChildAt(i).findViewById(layoutid).setSelected(false);
                } else {
                    leftColumn.getChildAt(i).findViewById(layoutid).setSelected(true);
                }
            }
            // 左侧点击条目设置选中状态。
            v.findViewById(layoutid).setSelected(true);
            // 其他点选设置及填充处理。
            DoubleListUseEntity info = (DoubleListUseEntity) v.getTag();
            // The right column is rebuilt from the entity flags on every tap, so selections
            // survive moving between left rows.
            List<DoubleListUseEntity> list = (List<DoubleListUseEntity>) infolistTwo.get(info);
            rightColumn.removeAllViews();
            boolean isselected = false;// 数据是否被选中。
            for (int j = 0; j < list.size(); j++) {
                // 第二列子条目
                View inflate = LayoutInflater.from(getContext()).inflate(clayout, null);
                TextView tv1 = (TextView) inflate.findViewById(layoutid);
                tv1.setText(list.get(j).getContent());
                // The tag and listener go on the TextView, not the row, so the second-level
                // handlers receive the TextView itself as v.
                tv1.setTag(list.get(j));
                if (!isMultiAndSimpleChose) {
                    tv1.setOnClickListener(multiSecondLevelListener);
                } else {
                    tv1.setOnClickListener(multiSingleChoiceListener);
                }
                // Children whose entity is already selected start highlighted.
                if (list.get(j).isSelect()) {
                    isselected = true;
                    tv1.setSelected(true);
                }
                rightColumn.addView(inflate);
            }
            // 更新左侧菜单状态。
            if (isselected) {
                // The flag shows whether any child was selected when the column was built. Later
                // toggles on the right do not update it until the next left tap.
                info.setSelect(true);
            } else {
                info.setSelect(false);
            }
        }
    }

    /**
     * 多选第二级列表点击，控制选中效果，并处理数据结果。
     */
    class MultiItemonclick2 implements OnClickListener {
        @Override
        public void onClick(View v) {
            // The view's selected state decides the toggle, and the entity flag follows it: a
            // highlighted child becomes plain and its isSelect becomes false.
            if (v.findViewById(layoutid).isSelected()) {
                v.findViewById(layoutid).setSelected(false);
                ((DoubleListUseEntity) v.getTag()).setSelect(false);
            } else {
                v.findViewById(layoutid).setSelected(true);
                ((DoubleListUseEntity) v.getTag()).setSelect(true);
            }
        }
    }

    /**
     * 多选模式下二级列表单选点击
     */
    class MultiItemonclick3 implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Tapping the selected child clears it and leaves none selected. Tapping any other
            // child first clears every right-column row, both view and entity.
            if (v.findViewById(layoutid).isSelected()) {
                v.findViewById(layoutid).setSelected(false);
                ((DoubleListUseEntity) v.getTag()).setSelect(false);
            } else {
                for (int i = 0; i < rightColumn.getChildCount(); i++) {
                    View childAt = rightColumn.getChildAt(i);
                    childAt.findViewById(layoutid).setSelected(false);
                    // Right-column children are inflated rows, so the entity is read from the tag
                    // on their TextView.
                    DoubleListUseEntity doubleListUseEntity = (DoubleListUseEntity) childAt.findViewById(layoutid).getTag();
                    doubleListUseEntity.setSelect(false);
                }
                v.findViewById(layoutid).setSelected(true);
                ((DoubleListUseEntity) v.findViewById(layoutid)
                        .getTag()).setSelect(true);
            }
        }
    }

    /**
     * 一级单选列表的点击监听
     */
    class TypeTextOnclick implements OnClickListener {

        @SuppressWarnings("unchecked")
        @Override
        public void onClick(View v) {
            // 一级点击进行2级数据的初始化展示
            rightColumn.removeAllViews();
            // 点击条目设置selected状态
            for (int i = 0; i < leftColumn.getChildCount(); i++) {
                // Only the tapped first-level row stays highlighted.
                leftColumn.getChildAt(i).findViewById(layoutid).setSelected(false);
            }
            v.findViewById(layoutid).setSelected(true);
            // 存入一级label
            leftSelectItem = (DoubleListUseEntity) v.getTag();
            // The tag entity is the key into infolistTwo.
            List<DoubleListUseEntity> list = (List<DoubleListUseEntity>) infolistTwo
                    .get(v.getTag());
            // A first-level entity with no mapping is a leaf: the callback gets it as both
            // arguments, and the right column stays empty because it was cleared above.
            if (list == null) {// 没有二级条目时，一级条目同时作为二级条目回调
                plistener.click((DoubleListUseEntity) v.getTag(),
                        (DoubleListUseEntity) v.getTag());
            } else {
                for (int i = 0; i < list.size(); i++) {
                    // 第二列子条目
                    View inflate = LayoutInflater.from(getContext()).inflate(clayout, null);
                    TextView tv1 = (TextView) inflate.findViewById(layoutid);
                    tv1.setText(list.get(i).getContent());
                    tv1.setTag(list.get(i));
                    // listener2 reports the pair using the leftSelectItem stored above.
                    tv1.setOnClickListener(listener2);
                    rightColumn.addView(inflate);
                }
            }
        }
    }

    /**
     * 单选二级列表点击监听
     */
    class TypeTextOnclick2 implements OnClickListener {

        @Override
        public void onClick(View v) {
            // 点击条目设置selected状态
            for (int i = 0; i < rightColumn.getChildCount(); i++) {
                // Each child is a row inflated from clayout, so findViewById finds its TextView;
                // only the tapped one ends up highlighted.
                rightColumn.getChildAt(i).findViewById(layoutid).setSelected(false);
            }
            v.findViewById(layoutid).setSelected(true);
            // 回调
            plistener.click(leftSelectItem, (DoubleListUseEntity) v.getTag());
        }
    }

    // 左侧当前选中的条目
    private DoubleListUseEntity leftSelectItem;
}
