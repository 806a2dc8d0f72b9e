/*
 * Wraps a themed dialog around a given layout that stays open when the user taps outside it.
 */
package dorledex.com.channel.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 加载对话框：指定布局与主题，点击外部不关闭
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int layoutResId, int themeResId) {
        super(context, themeResId);
        setContentView(layoutResId);
        setCanceledOnTouchOutside(false);
    }
}
