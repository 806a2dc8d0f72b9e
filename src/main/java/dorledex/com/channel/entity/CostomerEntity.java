/*
 * Plain data holder for one customer row: an id, name and phone, brand and industry labels, a
 * numeric type next to its display name, the latest log time and text, and the names of projects
 * filed earlier. Each field is set and read through its own accessor. Nothing is validated or
 * derived, so fields keep their Java defaults (null, 0 or false) until a setter runs. The
 * selection flag is the only field that is not customer data.
 */
package dorledex.com.channel.entity;

import java.util.List;

public class CostomerEntity {
    private String brandName;

    private int guestId;

    private String realName;

    private int type;

    private String guestTypeName;

    private String phone;

    private long lastLogTime;

    private String lastLogContent;

    /**
     * The setter keeps the list reference it is given, so the caller's later changes to that list
     * show here too. It is null until set.
     */
    private List<String> historyFilingProjectNameList;

    private String industryCategoryName;

    /**
     * Starts false for each new instance. setIsSelect writes it and isSelect reads it.
     */
    private boolean isSelect = false;


    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean select) {
        isSelect = select;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getGuestId() {
        return guestId;
    }

    public void setGuestId(int guestId) {
        this.guestId = guestId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getLastLogTime() {
        return lastLogTime;
    }

    public void setLastLogTime(long lastLogTime) {
        this.lastLogTime = lastLogTime;
    }

    public String getGuestTypeName() {
        return guestTypeName;
    }

    public void setGuestTypeName(String guestTypeName) {
        this.guestTypeName = guestTypeName;
    }

    public String getLastLogContent() {
        return lastLogContent;
    }

    public void setLastLogContent(String lastLogContent) {
        this.lastLogContent = lastLogContent;
    }

    public List<String> getHistoryFilingProjectNameList() {
        return historyFilingProjectNameList;
    }

    public void setHistoryFilingProjectNameList(List<String> historyFilingProjectNameList) {
        this.historyFilingProjectNameList = historyFilingProjectNameList;
    }

    public String getIndustryCategoryName() {
        return industryCategoryName;
    }

    public void setIndustryCategoryName(String industryCategoryName) {
        this.industryCategoryName = industryCategoryName;
    }
}
