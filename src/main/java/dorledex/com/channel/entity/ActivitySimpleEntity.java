/*
 * Holds one row of a mixed list of forums, events and viewing tours. type picks which kind the row
 * is, and id is that kind's key. All values are read-only here.
 */
package dorledex.com.channel.entity;

import java.io.Serializable;

/**
 * 论坛/活动/看房团列表项，type：1看房团，2活动，其他为论坛
 */
public class ActivitySimpleEntity implements Serializable {
    /**
     * 随type为论坛、活动或看房团的主键
     */
    private int id;

    private int type;

    private String title;

    private String defaultImage;

    private String address;

    /**
     * 活动时间（秒）
     */
    private long time;

    /**
     * 介绍
     */
    private String custom;

    /**
     * 嘉宾
     */
    private String guests;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDefaultImage() {
        return defaultImage;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The time is in seconds, so multiply by 1000 before using it as a millisecond time.
     */
    public long getTime() {
        return time;
    }

    public String getCustom() {
        return custom;
    }

    public String getGuests() {
        return guests;
    }

    /**
     * 列表（ArrayAdapter）显示标题
     */
    @Override
    public String toString() {
        // Because toString returns the title alone, two rows with the same title look identical in
        // the list.
        return title;
    }
}
