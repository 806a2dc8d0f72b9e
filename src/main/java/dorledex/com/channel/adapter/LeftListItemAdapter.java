/*
 * Shows NormalListItem entries as left-aligned black text views built in code, much like the
 * centred adapter but with a wider left inset. getItem returns the wrapped object, and the
 * position serves as the id.
 */
package dorledex.com.channel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import dorledex.com.channel.listener.NormalListItem;
import dorledex.com.sddc.R;

public class LeftListItemAdapter extends BaseAdapter {

    private List<? extends NormalListItem> items;
    private Context context;

    public LeftListItemAdapter(List<? extends NormalListItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i).getItem();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = new TextView(context);
            ((TextView) view).setTextColor(Color.BLACK);
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_14));
            ((TextView) view).setGravity(Gravity.LEFT);
            // The left padding is doubled: a dimension of 12 px gives 24 px on the left and 12 px
            // on the other three sides.
            int padding = (int) context.getResources().getDimension(R.dimen.text_size_12);
            ((TextView) view).setPadding(padding + padding, padding, padding, padding);
        }
        ((TextView) view).setText(items.get(i).getText());
        // A null background leaves the recycled view's previous background in place.
        if (items.get(i).getBg() != null) {
            view.setBackgroundDrawable((items.get(i).getBg()));
        }
        return view;
    }
}
