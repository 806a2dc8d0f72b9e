/*
 * Shows a bottom-anchored dialog with three text rows built in code: share the URL through the
 * system chooser, copy it to the clipboard, or cancel. Every row sends its click to onClick, which
 * tells the first two apart by the references kept in shareView and copyView. Any other row, which
 * is the cancel row, only closes the dialog.
 */
package dorledex.com.channel.widget;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 分享对话框：通过系统分享发送链接，或复制链接
 */
public class ShareDialogView extends Dialog implements View.OnClickListener {

    private final String url;
    private final TextView shareView;
    private final TextView copyView;

    public ShareDialogView(Context context, int themeResId, String url) {
        super(context, themeResId);
        this.url = url;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        shareView = addItem(layout, "分享给好友");
        copyView = addItem(layout, "复制链接");
        addItem(layout, "取消");
        setContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Sets the window gravity so the dialog sits at the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Appends a full-width centred row with this dialog as its click listener. It returns the row
     * so the constructor can keep the ones onClick must recognise.
     */
    private TextView addItem(LinearLayout layout, String text) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setTextSize(16);
        item.setGravity(Gravity.CENTER);
        item.setPadding(0, 30, 0, 30);
        item.setOnClickListener(this);
        layout.addView(item, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return item;
    }

    @Override
    public void onClick(View v) {
        if (v == shareView) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, url);
            // The chooser lets the user pick any app that accepts plain text.
            getContext().startActivity(Intent.createChooser(intent, "分享到"));
        } else if (v == copyView) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("url", url));
            Toast.makeText(getContext(), "链接已复制", Toast.LENGTH_SHORT).show();
        }
        // 取消及以上操作完成后关闭
        dismiss();
    }
}
