/*
 * Holds one address-book contact as a name and phone number pair. Both fields are freely settable,
 * and nothing checks the number's format.
 */
package dorledex.com.channel.entity;

import java.io.Serializable;

/**
 * 通讯录联系人
 */
public class BookEntity implements Serializable {
    private String name;

    private String phoneNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
