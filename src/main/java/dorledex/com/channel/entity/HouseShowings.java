/*
 * Holds one property activity shown in the app, such as a group-buy or opening event, as a mutable
 * serializable bean with a getter and setter per field and no checks on any value. Identity in
 * equals and hashCode rests only on the activity category and the property id, so the other
 * fields, including houseShowingsId, do not affect comparisons. Most String text fields start as
 * empty strings, while price, tel, the String coordinates and perferentialContent start null.
 */
package dorledex.com.channel.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * APP端楼盘活动页，团购、开盘、认筹、返现等
 * 
 */
@SuppressWarnings("serial")
public class HouseShowings implements Serializable {
	/**
	 * Shared constant key; being static final String, its value is fixed at compile time and can
	 * be inlined into code that references it.
	 */
	public final static String KEY_STRING = "house";
	/**
	 * 活动报名价
	 */
	private BigDecimal price;
	/**
	 * 已报名人数
	 */
	private int applyPeopleQty;
	/**
	 * 活动总人数
	 */
	private int totalPeopleQty;
	/**
	 * 是否报名标志
	 */
	private int isApply;
	/**
	 * 活动主键
	 */
	private long houseShowingsId;

	/**
	 * 楼盘的纬度
	 */
	private float houseLatitude;

	/**
	 * 楼盘的经度
	 */
	private float houseLongitude;

	/**
	 * 活动类型
	 */
	private int activityCategoryId;

	/**
	 * 楼盘主键
	 */
	private long houseId;

	/**
	 * 报名截止日期
	 */
	private int showingsEndtime;

	/**
	 * 活动过程
	 */
	private String showingsActivityProcess = "";

	/**
	 * 活动地点
	 */
	private String showingsErea = "";

	/**
	 * 活动路线
	 */
	private String showingsLineIntroduction = "";

	/**
	 * 优惠金额
	 */
	private String showingsMaxPreferential = "";

	/**
	 * 活动主题
	 */
	private String showingsTitle = "";

	/**
	 * 优惠内容
	 */
	private String perferentialContent;

	/**
	 * 报名电话
	 */
	private String tel;

	/**
	 * 活动地点经度
	 */
	private String longitude;

	/**
	 * 活动地点纬度
	 */
	private String latitude;

	/**
	 * Starts as an empty HouseEntity rather than null, so getHouse() returns an object until
	 * setHouse is given null.
	 */
	private HouseEntity house = new HouseEntity();

	/**
	 * The float house coordinates are separate from the String latitude and longitude fields;
	 * setting one pair does not change the other, and both floats default to 0.
	 */
	public float getHouseLatitude() {
		return houseLatitude;
	}

	public void setHouseLatitude(float houseLatitude) {
		this.houseLatitude = houseLatitude;
	}

	public float getHouseLongitude() {
		return houseLongitude;
	}

	public void setHouseLongitude(float houseLongitude) {
		this.houseLongitude = houseLongitude;
	}

	public int getIsApply() {
		return isApply;
	}

	public void setIsApply(int isApply) {
		this.isApply = isApply;
	}

	public long getHouseShowingsId() {
		return houseShowingsId;
	}

	public void setHouseShowingsId(long houseShowingsId) {
		this.houseShowingsId = houseShowingsId;
	}

	public int getActivityCategoryId() {
		return activityCategoryId;
	}

	public void setActivityCategoryId(int activityCategoryId) {
		this.activityCategoryId = activityCategoryId;
	}

	public long getHouseId() {
		return houseId;
	}

	public void setHouseId(long houseId) {
		this.houseId = houseId;
	}

	public String getShowingsActivityProcess() {
		return showingsActivityProcess;
	}

	public void setShowingsActivityProcess(String showingsActivityProcess) {
		this.showingsActivityProcess = showingsActivityProcess;
	}

	public int getShowingsEndtime() {
		return showingsEndtime;
	}

	public void setShowingsEndtime(int showingsEndtime) {
		this.showingsEndtime = showingsEndtime;
	}

	/**
	 * Returns the empty string until set, but a setter call with null makes it return null.
	 */
	public String getShowingsErea() {
		return showingsErea;
	}

	public void setShowingsErea(String showingsErea) {
		this.showingsErea = showingsErea;
	}

	public String getShowingsLineIntroduction() {
		return showingsLineIntroduction;
	}

	public void setShowingsLineIntroduction(String showingsLineIntroduction) {
		this.showingsLineIntroduction = showingsLineIntroduction;
	}

	public String getShowingsMaxPreferential() {
		return showingsMaxPreferential;
	}

	public void setShowingsMaxPreferential(String showingsMaxPreferential) {
		this.showingsMaxPreferential = showingsMaxPreferential;
	}

	public String getShowingsTitle() {
		return showingsTitle;
	}

	public void setShowingsTitle(String showingsTitle) {
		this.showingsTitle = showingsTitle;
	}

	/**
	 * Null until setPrice is called, so callers must handle a missing price.
	 */
	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	/**
	 * String coordinates default to null and are not parsed or validated here.
	 */
	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public HouseEntity getHouse() {
		return house;
	}

	public void setHouse(HouseEntity house) {
		this.house = house;
	}

	public String getPerferentialContent() {
		return perferentialContent;
	}

	public void setPerferentialContent(String perferentialContent) {
		this.perferentialContent = perferentialContent;
	}

	/**
	 * No relation with totalPeopleQty is enforced; the applied count may exceed the total if set
	 * so.
	 */
	public int getApplyPeopleQty() {
		return applyPeopleQty;
	}

	public void setApplyPeopleQty(int applyPeopleQty) {
		this.applyPeopleQty = applyPeopleQty;
	}

	public int getTotalPeopleQty() {
		return totalPeopleQty;
	}

	public void setTotalPeopleQty(int totalPeopleQty) {
		this.totalPeopleQty = totalPeopleQty;
	}

	/**
	 * Combines only activityCategoryId and houseId, matching equals so equal objects hash alike.
	 * Example: category 2 and house 5 give 31*1+2 = 33, then 31*33+5 = 1028.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + activityCategoryId;
		// Folds the upper 32 bits of the long into the lower ones so both halves of houseId affect
		// the hash.
		result = prime * result + (int) (houseId ^ (houseId >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so an instance of a subclass never equals a base instance.
		if (getClass() != obj.getClass())
			return false;
		HouseShowings other = (HouseShowings) obj;
		// Two activities with the same category and house compare equal even if their ids or
		// titles differ, so a HashSet keeps only the first; changing either field while stored in
		// a hash collection makes it unfindable.
		if (activityCategoryId != other.activityCategoryId)
			return false;
		if (houseId != other.houseId)
			return false;
		return true;
	}

}
