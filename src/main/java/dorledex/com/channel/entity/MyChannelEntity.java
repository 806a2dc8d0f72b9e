/*
 * Holds one entry of the user's channel list: a real name and a phone number.
 */
package dorledex.com.channel.entity;

/**
 * 我的渠道
 */
public class MyChannelEntity {
    private String realName;

    private String phone;

    public String getRealName() {
        return realName;
    }

    public String getPhone() {
        return phone;
    }
}
