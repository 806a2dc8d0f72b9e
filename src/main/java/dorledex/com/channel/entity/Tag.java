/*
 * Holds one Q&A tag: its id, title and an optional background resource. Every field has a setter,
 * so tags can be built locally, including the -1 placeholder.
 */
package dorledex.com.channel.entity;

/**
 * 问答标签；id为-1表示“可添加N个”的占位标签
 */
public class Tag {
    private int id;

    private String title;

    /**
     * 标签背景，大于0时使用
     */
    private int backgroundResId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }
}
