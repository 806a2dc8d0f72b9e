/*
 * Holds an industry category as a name and an integer id and exposes them through the
 * DoubleListUseEntity accessors as well. getId and getTypeCategoryId read the same field, as do
 * getContent and getCategoryName, so setting through either name changes both. The only
 * constructor takes both values.
 */
package dorledex.com.channel.entity;

import java.io.Serializable;

public class HouseIndustryOneEntity implements Serializable,DoubleListUseEntity {
	
	private String categoryName;
	private int industryCategoryId;
	private int sort;
	
	public HouseIndustryOneEntity(String categoryName,int industryCategoryId) {
		this.categoryName=categoryName;
		this.industryCategoryId=industryCategoryId;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public int getTypeCategoryId() {
		return industryCategoryId;
	}
	public void setTypeCategoryId(int industryCategoryId) {
		this.industryCategoryId = industryCategoryId;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	/**
	 * Selection is not stored: this returns false whatever was passed to setSelect.
	 */
	@Override
	public boolean isSelect() {
		return false;
	}

	@Override
	public void setSelect(boolean isSelect) {

	}

	@Override
	public int getId() {
		return industryCategoryId;
	}

	@Override
	public void setId(int industryCategoryId) {
		this.industryCategoryId=industryCategoryId;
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
