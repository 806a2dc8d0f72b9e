/*
 * Holds one follow-up record of a customer filing: its text and the time it was written, in
 * seconds.
 */
package dorledex.com.channel.entity;

import java.io.Serializable;

/**
 * 客户报备的一条跟进记录
 */
public class GuestLogEntity implements Serializable {
    private String content;

    /**
     * 记录时间（秒）
     */
    private long addTime;

    public String getContent() {
        return content;
    }

    public long getAddTime() {
        return addTime;
    }
}
