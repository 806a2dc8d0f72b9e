/*
 * Holds one group-rent event: title, image address, time in seconds, detail text and
 * activityObject text. All values are read-only.
 */
package dorledex.com.channel.entity;

import java.io.Serializable;

/**
 * 团租活动
 */
public class RentActivityEntity implements Serializable {
    private String title;

    private String activityImage;

    /**
     * 活动时间（秒）
     */
    private long activityTime;

    private String activityDetail;

    private String activityObject;

    public String getTitle() {
        return title;
    }

    public String getActivityImage() {
        return activityImage;
    }

    /**
     * The time is in seconds; for example, 1,600,000,000 becomes 1,600,000,000,000 ms for a Date.
     */
    public long getActivityTime() {
        return activityTime;
    }

    public String getActivityDetail() {
        return activityDetail;
    }

    public String getActivityObject() {
        return activityObject;
    }
}
