/*
 * Holds one customer together with one filing of that customer on a project. It carries contact
 * details, gender flag, category, post, industry, brand, area, level and project names, the filing
 * status and the follow-up log. Only status can be changed after loading, so a screen can show a
 * status change without reloading.
 */
package dorledex.com.channel.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户及其一个项目的报备
 */
public class GuestEntity implements Serializable {
    /**
     * 报备主键
     */
    private int filingId;

    private String realName;

    private String phone;

    /**
     * 1为先生，其他为小姐
     */
    private int gender;

    private String guestTypeName;

    private String postName;

    private String industryCategoryName;

    private String brandName;

    /**
     * 面积（㎡）
     */
    private String area;

    private String guestLevelName;

    private String projectName;

    /**
     * 报备状态
     */
    private int status;

    /**
     * 跟进记录
     */
    private List<GuestLogEntity> logList = new ArrayList<GuestLogEntity>();

    public int getFilingId() {
        return filingId;
    }

    public String getRealName() {
        return realName;
    }

    public String getPhone() {
        return phone;
    }

    public int getGender() {
        return gender;
    }

    public String getGuestTypeName() {
        return guestTypeName;
    }

    public String getPostName() {
        return postName;
    }

    public String getIndustryCategoryName() {
        return industryCategoryName;
    }

    public String getBrandName() {
        return brandName;
    }

    /**
     * The area is kept as text, so any numeric use must parse it first.
     */
    public String getArea() {
        return area;
    }

    public String getGuestLevelName() {
        return guestLevelName;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this entity. It starts empty when
     * the object is built with the default constructor.
     */
    public List<GuestLogEntity> getLogList() {
        return logList;
    }
}
