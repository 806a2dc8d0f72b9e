/*
 * Category node for a two-level pick list: it implements DoubleListUseEntity by mapping the id to
 * preferentialCategoryId and the content to categoryName, and it keeps a real selection flag.
 * Nodes form a tree through the children list, with parentId kept as a plain number.
 */
package dorledex.com.channel.entity;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class HouseTwoTypeEntity implements Serializable,DoubleListUseEntity{
    private String categoryName;
    private int parentId;
    private int preferentialCategoryId;
    private int sort;
    private boolean selected;
    private List<HouseTwoTypeEntity> children;


    public int getPreferentialCategoryId() {
        return preferentialCategoryId;
    }

    public void setPreferentialCategoryId(int preferentialCategoryId) {
        this.preferentialCategoryId = preferentialCategoryId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Returns the stored list itself, which is null until set.
     */
    public List<HouseTwoTypeEntity> getChildren() {
        return children;
    }

    public void setChildren(List<HouseTwoTypeEntity> children) {
        this.children = children;
    }

    /**
     * Unlike the other list entities here, selection state is actually stored and returned.
     */
    @Override
    public boolean isSelect() {
        return selected;
    }

    @Override
    public void setSelect(boolean selected) {
        this.selected=selected;
    }

    /**
     * getId and setId read and write preferentialCategoryId, so both names change the same value.
     */
    @Override
    public int getId() {
        return preferentialCategoryId;
    }

    @Override
    public void setId(int id) {
        this.preferentialCategoryId=id;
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
