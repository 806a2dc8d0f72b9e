/*
 * Holds one news item about a property: title, description and publish time in seconds, all
 * read-only.
 */
package dorledex.com.channel.entity;

/**
 * 楼盘动态
 */
public class DynamicEntity {
    private String title;

    private String description;

    /**
     * 发布时间（秒）
     */
    private long addTime;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public long getAddTime() {
        return addTime;
    }
}
