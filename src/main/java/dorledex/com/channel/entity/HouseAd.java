/*
 * Holds one news item: id, title, icon, summary and whether the current user has collected it.
 */
package dorledex.com.channel.entity;

import java.io.Serializable;

/**
 * 资讯
 */
public class HouseAd implements Serializable {
    private long dynamicId;

    private String title;

    private String icon;

    private String summary;

    /**
     * 1为已收藏
     */
    private int isCollection;

    public long getDynamicId() {
        return dynamicId;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getSummary() {
        return summary;
    }

    public int getIsCollection() {
        return isCollection;
    }

    /**
     * Lets the collected flag change in place after the user collects or uncollects, with 1
     * meaning collected.
     */
    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }
}
