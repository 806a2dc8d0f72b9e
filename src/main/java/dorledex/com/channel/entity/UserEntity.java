/*
 * Holds the signed-in user's profile: identity, contact details, avatar address, gender flag,
 * city, email, brand, bank card number, industry, and the group-rent verification state with its
 * manager phone. Only the avatar, gender, industry and verification status have setters, so only
 * those change after loading. Every other value comes from the data the object is built from.
 */
package dorledex.com.channel.entity;

import java.io.Serializable;

/**
 * 当前登录用户
 */
public class UserEntity implements Serializable {
    private long userId;

    private String realName;

    private String phone;

    /**
     * 头像地址
     */
    private String icon;

    /**
     * 1为男，其他为女
     */
    private int gender;

    private String city;

    private String email;

    private String brand;

    private String bankCardNumber;

    private int industryCategoryId;

    private String industryName;

    /**
     * 团租认证状态：-1未通过，0未认证，1已认证，2审核中
     */
    private int channelRentValidateStatus;

    private String channelRentManagerPhone;

    public long getUserId() {
        return userId;
    }

    public String getRealName() {
        return realName;
    }

    public String getPhone() {
        return phone;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getCity() {
        return city;
    }

    public String getEmail() {
        return email;
    }

    public String getBrand() {
        return brand;
    }

    /**
     * The full stored number is returned; any masking for display has to happen in the caller.
     */
    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setIndustryCategoryId(int industryCategoryId) {
        this.industryCategoryId = industryCategoryId;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public int getChannelRentValidateStatus() {
        return channelRentValidateStatus;
    }

    /**
     * The range is not checked, so a value outside -1 to 2 is stored as given.
     */
    public void setChannelRentValidateStatus(int channelRentValidateStatus) {
        this.channelRentValidateStatus = channelRentValidateStatus;
    }

    public String getChannelRentManagerPhone() {
        return channelRentManagerPhone;
    }
}
