/*
 * Serializable item with an int id, a name and a sort value, adapted to DoubleListUseEntity. The
 * interface accessors and the category-style accessors share the same two fields. getId and
 * getTypeCategoryId return the same value, and getContent and getCategoryName return the same
 * name. isSelect always returns false.
 */
package dorledex.com.channel.entity;

import java.io.Serializable;

public class HouseBackgroundEntity implements Serializable, DoubleListUseEntity {
    private int validateBackgroundId;

    private String validateBackgroundName;

    /**
     * Not part of the interface, so only getSort and setSort reach it. It starts at 0 because the
     * constructor does not set it.
     */
    private int sort;

    public HouseBackgroundEntity(String name, int id) {
        this.validateBackgroundName = name;
        this.validateBackgroundId = id;
    }

    public String getCategoryName() {
        return validateBackgroundName;
    }

    public void setCategoryName(String categoryName) {
        this.validateBackgroundName = categoryName;
    }

    public int getTypeCategoryId() {
        return validateBackgroundId;
    }

    public void setTypeCategoryId(int typeCategoryId) {
        this.validateBackgroundId = typeCategoryId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public boolean isSelect() {
        return false;
    }

    @Override
    public void setSelect(boolean isSelect) {
        // selection state is not kept for this entity
    }

    @Override
    public int getId() {
        return validateBackgroundId;
    }

    @Override
    public void setId(int id) {
        this.validateBackgroundId = id;
    }

    @Override
    public String getContent() {
        return validateBackgroundName;
    }

    @Override
    public void setContent(String content) {
        this.validateBackgroundName = content;
    }
}
