/*
 * Type category for a selectable list, adapting categoryName and typeCategoryId to
 * DoubleListUseEntity; selection is not stored.
 */
package dorledex.com.channel.entity;

import java.io.Serializable;

@SuppressWarnings("serial")
public class HouseTypeEntity implements Serializable, DoubleListUseEntity {
    private String categoryName;
    private int typeCategoryId;
    private int sort;

    /**
     * The only constructor requires name and id; sort starts at 0 and there is no no-argument
     * constructor.
     */
    public HouseTypeEntity(String categoryName, int typeCategoryId) {
        this.categoryName = categoryName;
        this.typeCategoryId = typeCategoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getTypeCategoryId() {
        return typeCategoryId;
    }

    public void setTypeCategoryId(int typeCategoryId) {
        this.typeCategoryId = typeCategoryId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Always reports unselected, and setSelect discards its argument, so a selection made through
     * the interface is not kept.
     */
    @Override
    public boolean isSelect() {
        return false;
    }

    @Override
    public void setSelect(boolean selected) {

    }

    @Override
    public int getId() {
        return typeCategoryId;
    }

    /**
     * setId writes typeCategoryId, the same value setTypeCategoryId changes.
     */
    @Override
    public void setId(int id) {
        this.typeCategoryId=id;
    }

    @Override
    public String getContent() {
        return categoryName;
    }

    @Override
    public void setContent(String content) {
        this.categoryName=content;
    }
}
