/*
 * Describes a row that a generic list can show without knowing its type: the object to hand back,
 * the text to display and an optional background.
 */
package dorledex.com.channel.listener;

import android.graphics.drawable.Drawable;

/**
 * 列表项：getItem为列表返回的对象，getText为显示的文字，getBg为背景（null则不设置）
 */
public interface NormalListItem {
    Object getItem();

    CharSequence getText();

    Drawable getBg();
}
