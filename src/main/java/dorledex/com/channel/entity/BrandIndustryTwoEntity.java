/*
 * Industry category node with a name, id, parent id, sort order and child nodes, adapted to the
 * DoubleListUseEntity interface, which reads the same id and name through getId and getContent.
 */
package dorledex.com.channel.entity;

import java.io.Serializable;
import java.util.List;

public class BrandIndustryTwoEntity implements Serializable,DoubleListUseEntity{

	private int parentId;
	/**
	 * Children share this type, so categories nest to whatever depth the data gives; the list is
	 * null until set.
	 */
	private List<BrandIndustryTwoEntity> children;
	private String categoryName;
	private int industryCategoryId;
	private int sort;
	
	public BrandIndustryTwoEntity(String name, int id) {
		this.categoryName=name;
		this.industryCategoryId=id;
	}
	
	public int getIndustryCategoryId() {
		return industryCategoryId;
	}

	public void setIndustryCategoryId(int industryCategoryId) {
		this.industryCategoryId = industryCategoryId;
	}

	public int getParentId() {
		return parentId;
	}
	public void setParentId(int parentId) {
		this.parentId = parentId;
	}
	public List<BrandIndustryTwoEntity> getChildren() {
		return children;
	}
	public void setChildren(List<BrandIndustryTwoEntity> children) {
		this.children = children;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	/**
	 * getTypeCategoryId, getIndustryCategoryId and getId all read one field, industryCategoryId,
	 * and each matching setter writes it, so setting through any alias changes all three.
	 */
	public int getTypeCategoryId() {
		return industryCategoryId;
	}

	public void setTypeCategoryId(int typeCategoryId) {
		this.industryCategoryId = typeCategoryId;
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
	public void setId(int id) {
		this.industryCategoryId=id;
	}

	@Override
	public void setSelect(boolean isSelect) {
		
	}

	@Override
	public int getId() {
		return industryCategoryId;
	}

	@Override
	public String getContent() {
		return categoryName;
	}

	/**
	 * setContent writes categoryName, so getContent and getCategoryName always return the same
	 * value.
	 */
	@Override
	public void setContent(String content) {
		this.categoryName=content;
	}
}
