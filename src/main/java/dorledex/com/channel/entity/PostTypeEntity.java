/*
 * Post category adapted to DoubleListUseEntity, with id mapped to postCategoryId and content to
 * categoryName; selection is not stored.
 */
package dorledex.com.channel.entity;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so the serialization runtime derives one from
 * the class structure.
 */
public class PostTypeEntity implements Serializable, DoubleListUseEntity {
    private String categoryName;
    private int postCategoryId;
    private int sort;

    public int getPostCategoryId() {
        return postCategoryId;
    }

    public void setPostCategoryId(int postCategoryId) {
        this.postCategoryId = postCategoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Always false; setSelect below ignores its argument.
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
        return postCategoryId;
    }

    /**
     * Writes postCategoryId, the same field setPostCategoryId changes.
     */
    @Override
    public void setId(int id) {
        this.postCategoryId=id;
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
