/*
 * Holds one preferential offer for a house, with title, content, ids, sort order, counts and an
 * end time. Title and content start as empty strings. Equality and hash code use only
 * activityCategoryId, content, houseId and title, so two offers that differ only in
 * preferentialId, sort, isApply, count, houseSalableQty or preferentialEndtime count as the same
 * object in sets and map keys.
 */
package dorledex.com.channel.entity;

import java.io.Serializable;

/**
 * 优惠信息
 * 
 */
public class HousePreferential implements Serializable {

	/**
	 * A public key string that the class itself never reads.
	 */
	public final static String KEY_STRING = "prefer";

	private int activityCategoryId;
	private String content = "";

	/**
	 * @return the isApply
	 */
	public int getIsApply() {
		return isApply;
	}

	/**
	 * @param isApply
	 *            the isApply to set
	 */
	public void setIsApply(int isApply) {
		this.isApply = isApply;
	}

	/**
	 * preferentialId is not part of equals or hashCode, so it cannot tell apart two offers with
	 * the same house, category, title and content.
	 */
	private long houseId;
	private long preferentialId;
	private int sort;
	private String title = "";
	private int isApply;

	/**
	 * @return the preferentialId
	 */
	public long getPreferentialId() {
		return preferentialId;
	}

	/**
	 * @param preferentialId
	 *            the preferentialId to set
	 */
	public void setPreferentialId(long preferentialId) {
		this.preferentialId = preferentialId;
	}

	public int getActivityCategoryId() {
		return activityCategoryId;
	}

	public void setActivityCategoryId(int activityCategoryId) {
		this.activityCategoryId = activityCategoryId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getHouseId() {
		return houseId;
	}

	public void setHouseId(long houseId) {
		this.houseId = houseId;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	private int houseSalableQty;

	/**
	 * @return the houseSalableQty
	 */
	public int getHouseSalableQty() {
		return houseSalableQty;
	}

	/**
	 * @param houseSalableQty
	 *            the houseSalableQty to set
	 */
	public void setHouseSalableQty(int houseSalableQty) {
		this.houseSalableQty = houseSalableQty;
	}

	private long count;

	/**
	 * @return the count
	 */
	public long getCount() {
		return count;
	}

	/**
	 * @param count
	 *            the count to set
	 */
	public void setCount(long count) {
		this.count = count;
	}

	private int preferentialEndtime;

	/**
	 * @return the preferentialEndtime
	 */
	public int getPreferentialEndtime() {
		return preferentialEndtime;
	}

	/**
	 * @param preferentialEndtime
	 *            the preferentialEndtime to set
	 */
	public void setPreferentialEndtime(int preferentialEndtime) {
		this.preferentialEndtime = preferentialEndtime;
	}

	/**
	 * Combines the four equality fields with the usual multiply-by-31 scheme, and changing any of
	 * them after the object is placed in a hash-based collection changes its hash, so the
	 * collection can no longer find it.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + activityCategoryId;
		// A null content or title adds 0, matching equals, which treats two nulls as equal.
		result = prime * result + ((content == null) ? 0 : content.hashCode());
		// Folds the 64-bit houseId into an int by XORing its high and low halves; for houseId 5
		// the high half is 0, so this adds 5.
		result = prime * result + (int) (houseId ^ (houseId >>> 32));
		result = prime * result + ((title == null) ? 0 : title.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses getClass rather than instanceof, so an instance of a subclass is never equal to a
		// plain HousePreferential.
		if (getClass() != obj.getClass())
			return false;
		HousePreferential other = (HousePreferential) obj;
		if (activityCategoryId != other.activityCategoryId)
			return false;
		if (content == null) {
			if (other.content != null)
				return false;
		} else if (!content.equals(other.content))
			return false;
		if (houseId != other.houseId)
			return false;
		if (title == null) {
			if (other.title != null)
				return false;
		} else if (!title.equals(other.title))
			return false;
		return true;
	}

}
