/*
 * Holds the details of one event: id, title, icon and image addresses, description, time, address,
 * people and sign-up counts, the current user's sign-up flag and the guest list. There are no
 * setters or constructors, so every value comes from whatever deserializes the object.
 */
package dorledex.com.channel.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 活动详情
 */
public class ActivityEntity implements Serializable {
    private long activityId;

    private String title;

    private String icon;

    private String activityImage;

    private String description;

    /**
     * 活动时间（秒）
     */
    private long activityTime;

    private String activityAddress;

    private int peopleAmount;

    private int signupAmount;

    /**
     * 0为未报名
     */
    private int isSignuped;

    /**
     * Unlike some other entities, no default list is created here, so this stays null when the
     * source data has no guests.
     */
    private List<GuestsEntity> guests;

    public long getActivityId() {
        return activityId;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getActivityImage() {
        return activityImage;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The time is in seconds; for example, 1,500,000,000 becomes 1,500,000,000,000 ms for a Date.
     */
    public long getActivityTime() {
        return activityTime;
    }

    public String getActivityAddress() {
        return activityAddress;
    }

    public int getPeopleAmount() {
        return peopleAmount;
    }

    public int getSignupAmount() {
        return signupAmount;
    }

    public int getIsSignuped() {
        return isSignuped;
    }

    public List<GuestsEntity> getGuests() {
        return guests;
    }
}
