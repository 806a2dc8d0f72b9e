/*
 * Holds a flat, serializable record of values about one house: identity, region and coordinates,
 * sale and rent prices and ranges, commission and reward terms, counts, contact numbers, building
 * details, a list of brand strings and a map of picture lists. Every method is a plain getter or
 * setter over its own field, with no validation, conversion or cross-field logic, so nothing keeps
 * related values in step. Four strings start as empty text and the brand list starts as an empty
 * ArrayList; every other reference field starts null and every numeric primitive starts at zero
 * until its setter runs. The public string constants are not read anywhere in the class.
 */
package dorledex.com.channel.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HouseEntity implements Serializable {

	/**
	 * Public string keys; this one and the next two carry the names of the entity, its id and its
	 * name, and since the class never reads them their meaning is fixed only by the code that uses
	 * them.
	 */
	public static final String KEY_STRING = "houseentity";
	public static final String KEY_ID_STRING = "houseid";
	public static final String KEY_NAME_STRING = "housename";
	/**
	 * The keys from here down name related collections and objects (images, several lists, a
	 * comment DTO, tags, preferential and developer data) for which this class holds no field of
	 * its own.
	 */
	public static final String IMAGES = "images";
	public static final String HOUSECOMMENTDTO = "houseCommentDTO";
	public static final String DYNAMICLIST = "dynamicList";
	public static final String MODELLIST = "modelList";
	public static final String CONSULTANTLIST = "consultantList";
	public static final String SIMILARSLIST = "similarsList";
	public static final String SURROUNDINGSLIST = "surroundingsList";
	public static final String PRICELIST = "priceList";
	public static final String HOUSESHOWINGS = "houseShowings";
	public static final String TAGLIST="tagList";
	public static final String HOUSEPREFERENTIAL="housePreferential";
	public static final String HOUSEDEVELOPER="houseDeveloper";

	/**
	 * Starts as an empty string rather than null, so the getter needs no null check until a caller
	 * stores null; it is a String here, whereas HousePreferential keeps its activityCategoryId as
	 * an int, so moving the value between them needs a conversion.
	 */
	private String activityCategoryId = "";
	private String address = "";
	/**
	 * Null until set, like every BigDecimal field in this class; when comparing amounts use
	 * compareTo rather than equals, because BigDecimal.equals also compares scale, so 120.0 and
	 * 120.00 are not equal.
	 */
	private BigDecimal buildingArea;
	private String buildingType;
	/**
	 * The buy, rent, opening and building times are held as int, while the reward and cooperation
	 * times further down are long; a value mapped in must fit the declared type of the setter it
	 * goes to.
	 */
	private int buyPreferentialEndtime;
	private BigDecimal buyPrice;
	private String defaultImage = "";
	private long developersId;
	private String greeningRate;
	private String groundParkingSpaces;
	private String houseDescription;
	private int houseFirstQty;
	/**
	 * A long here, while HouseMBuilding stores its houseId as an int, so copying an id from this
	 * entity into that one narrows the value.
	 */
	private long houseId;
	private String houseName;
	private int houseSalableQty;
	/**
	 * Zero until set, as are the other int flags (isActivityHouse, isCollectioned, canAppointment,
	 * buyStatus, rentStatus), so an entity that was never filled in reports zero for every one of
	 * them.
	 */
	private int ifShow;
	/**
	 * Coordinates are kept as text, so any distance or map calculation must parse them first and
	 * must handle null, which is their value until set.
	 */
	private String latitude;
	private String longitude;
	private int openedTime;
	private int openingTime;
	private String operationsManagement;
	private String planArea;
	private String planFormat;
	private String planType;
	private int properties;
	private String propertyAge;
	private String publicRoundRate;
	private int regionId;
	/**
	 * Starts as an empty string, like address and defaultImage, so these can be shown or
	 * concatenated without a null check unless a setter stores null.
	 */
	private String regionName = "";
	private int rentPreferentialEndtime;
	private BigDecimal rentPrice;
	/**
	 * The minimum and maximum are stored independently of each other and of rentPrice; no setter
	 * checks that the minimum stays at or below the maximum, and the commission range below works
	 * the same way.
	 */
	private BigDecimal rentPriceMax;
	private BigDecimal rentPriceMin;
	private BigDecimal commissionMin;
	private BigDecimal commissionMax;
	/**
	 * These counts are BigDecimal rather than int, so they start as null, not zero; code that adds
	 * or displays them must handle null first.
	 */
	private BigDecimal recentlyDealCount;
	private BigDecimal intentionClientCount;
	private BigDecimal cooperationManagerCount;
	private String projectCircleCategoryName;
	private int projectNatureCategoryId;
	private int specialLocationCategoryId;
	private String tel;
	private int typeCategoryId;
	private String undergroundParkingSpaces;
	private String volumeRate;
	private String apartment;
	private BigDecimal intentionMoney;// 意向金
	private String times;
	private int isActivityHouse;
	private String openedTimeState;
	private int houseAppointmentVisitId;
	private int isCollectioned;

	/**
	 * A third preferential end time besides the buy and rent ones above; each has its own field
	 * and setting one leaves the others unchanged.
	 */
	private int preferentialEndtime;
	private String perferentialContent;
	private String onlineImage;
	private String telExtra;

	private String title;

	private String picUrl;

	/**
	 * A separate price field from buyPrice and rentPrice; none of the three is derived from the
	 * others.
	 */
	private BigDecimal price;

	private int buyStatus;
	private int rentStatus;
	private int canAppointment;
	private int myFilingGuestCount;
	private String rentPreferentialContent;
	/**
	 * Reward and cooperation times are long; rewardCommission below is text, unlike the BigDecimal
	 * commission range above, so the two cannot be compared without parsing.
	 */
	private long rewardStartTime;
	private long rewardEndTime;
	private long rewardRentEndTime;
	private String rewardDevelopersRules;
	private String rewardCommission;
	private String rewardDescription;
	private long cooperationEndTime;

	private int buildingStartTime;

	public int getBuildingStartTime() {
		return buildingStartTime;
	}

	public void setBuildingStartTime(int buildingStartTime) {
		this.buildingStartTime = buildingStartTime;
	}

	public int getBuildingEndTime() {
		return buildingEndTime;
	}

	public void setBuildingEndTime(int buildingEndTime) {
		this.buildingEndTime = buildingEndTime;
	}

	/**
	 * Backing field for the two accessors above; Java allows a field to be declared after the
	 * methods that use it, so this placement has no effect on behaviour.
	 */
	private int buildingEndTime;

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public String getRentPreferentialContent() {
		return rentPreferentialContent;
	}

	public void setRentPreferentialContent(String rentPreferentialContent) {
		this.rentPreferentialContent = rentPreferentialContent;
	}

	public int getCanAppointment() {
		return canAppointment;
	}

	public void setCanAppointment(int canAppointment) {
		this.canAppointment = canAppointment;
	}

	public int getBuyStatus() {
		return buyStatus;
	}

	public void setBuyStatus(int buyStatus) {
		this.buyStatus = buyStatus;
	}

	public int getRentStatus() {
		return rentStatus;
	}

	public void setRentStatus(int rentStatus) {
		this.rentStatus = rentStatus;
	}

	public int getMyFilingGuestCount() {
		return myFilingGuestCount;
	}

	public void setMyFilingGuestCount(int myFilingGuestCount) {
		this.myFilingGuestCount = myFilingGuestCount;
	}

	public long getRewardStartTime() {
		return rewardStartTime;
	}

	public void setRewardStartTime(long rewardStartTime) {
		this.rewardStartTime = rewardStartTime;
	}

	public long getRewardEndTime() {
		return rewardEndTime;
	}

	public void setRewardEndTime(long rewardEndTime) {
		this.rewardEndTime = rewardEndTime;
	}

	public long getRewardRentEndTime() {
		return rewardRentEndTime;
	}

	public void setRewardRentEndTime(long rewardRentEndTime) {
		this.rewardRentEndTime = rewardRentEndTime;
	}

	public String getRewardDevelopersRules() {
		return rewardDevelopersRules;
	}

	public void setRewardDevelopersRules(String rewardDevelopersRules) {
		this.rewardDevelopersRules = rewardDevelopersRules;
	}

	public String getRewardCommission() {
		return rewardCommission;
	}

	public void setRewardCommission(String rewardCommission) {
		this.rewardCommission = rewardCommission;
	}

	public long getCooperationEndTime() {
		return cooperationEndTime;
	}

	public void setCooperationEndTime(long cooperationEndTime) {
		this.cooperationEndTime = cooperationEndTime;
	}

	public String getRewardDescription() {
		return rewardDescription;
	}

	public void setRewardDescription(String rewardDescription) {
		this.rewardDescription = rewardDescription;
	}

	public String getProjectCircleCategoryName() {
		return projectCircleCategoryName;
	}

	public void setProjectCircleCategoryName(String projectCircleCategoryName) {
		this.projectCircleCategoryName = projectCircleCategoryName;
	}

	public BigDecimal getCooperationManagerCount() {
		return cooperationManagerCount;
	}

	public void setCooperationManagerCount(BigDecimal cooperationManagerCount) {
		this.cooperationManagerCount = cooperationManagerCount;
	}

	public BigDecimal getIntentionClientCount() {
		return intentionClientCount;
	}

	public void setIntentionClientCount(BigDecimal intentionClientCount) {
		this.intentionClientCount = intentionClientCount;
	}

	public BigDecimal getRecentlyDealCount() {
		return recentlyDealCount;
	}

	public void setRecentlyDealCount(BigDecimal recentlyDealCount) {
		this.recentlyDealCount = recentlyDealCount;
	}

	public BigDecimal getCommissionMin() {
		return commissionMin;
	}

	public void setCommissionMin(BigDecimal commissionMin) {
		this.commissionMin = commissionMin;
	}

	public BigDecimal getCommissionMax() {
		return commissionMax;
	}

	public void setCommissionMax(BigDecimal commissionMax) {
		this.commissionMax = commissionMax;
	}

	public BigDecimal getRentPriceMin() {
		return rentPriceMin;
	}

	public void setRentPriceMin(BigDecimal rentPriceMin) {
		this.rentPriceMin = rentPriceMin;
	}

	public BigDecimal getRentPriceMax() {
		return rentPriceMax;
	}

	public void setRentPriceMax(BigDecimal rentPriceMax) {
		this.rentPriceMax = rentPriceMax;
	}

	public int getIsCollectioned() {
		return isCollectioned;
	}

	public void setIsCollectioned(int isCollectioned) {
		this.isCollectioned = isCollectioned;
	}

	public String getOnlineImage() {
		return onlineImage;
	}

	public void setOnlineImage(String onlineImage) {
		this.onlineImage = onlineImage;
	}

	public int getPreferentialEndtime() {
		return preferentialEndtime;
	}

	public void setPreferentialEndtime(int preferentialEndtime) {
		this.preferentialEndtime = preferentialEndtime;
	}

	public String getPerferentialContent() {
		return perferentialContent;
	}

	public void setPerferentialContent(String perferentialContent) {
		this.perferentialContent = perferentialContent;
	}

	private String salesPhone;// 销售热线

	public String getTelExtra() {
		return telExtra;
	}

	public void setTelExtra(String telExtra) {
		this.telExtra = telExtra;
	}

	public String getPlanArea() {
		return planArea;
	}

	public void setPlanArea(String planArea) {
		this.planArea = planArea;
	}

	public String getSalesPhone() {
		return salesPhone;
	}

	public void setSalesPhone(String salesPhone) {
		this.salesPhone = salesPhone;
	}

	private String merchantsPhone;
	/**
	 * merchantsState is text while merchantsStatus is an int; each has its own setter and nothing
	 * keeps the two in agreement.
	 */
	private String merchantsState;
	private int merchantsStatus;// 门店营业状态

	public String getMerchantsPhone() {
		return merchantsPhone;
	}

	public void setMerchantsPhone(String merchantsPhone) {
		this.merchantsPhone = merchantsPhone;
	}

	public String getMerchantsState() {
		return merchantsState;
	}

	public void setMerchantsState(String merchantsState) {
		this.merchantsState = merchantsState;
	}

	public int getMerchantsStatus() {
		return merchantsStatus;
	}

	public void setMerchantsStatus(int merchantsStatus) {
		this.merchantsStatus = merchantsStatus;
	}

	/**
	 * Starts as an empty ArrayList so the getter returns a usable list until the setter is given
	 * null; the getter hands back this same list, so adding to the result changes the entity, and
	 * the setter stores the caller's list reference without copying it.
	 */
	private List<String> rentOrderBrandList = new ArrayList<>();

	public List<String> getRentOrderBrandList() {
		return rentOrderBrandList;
	}

	public void setRentOrderBrandList(List<String> rentOrderBrandList) {
		this.rentOrderBrandList = rentOrderBrandList;
	}

	public String getPlanFormat() {
		return planFormat;
	}

	public void setPlanFormat(String planFormat) {
		this.planFormat = planFormat;
	}

	public String getPlanType() {
		return planType;
	}

	public void setPlanType(String planType) {
		this.planType = planType;
	}

	public int getIsActivityHouse() {
		return isActivityHouse;
	}

	public void setIsActivityHouse(int isActivityHouse) {
		this.isActivityHouse = isActivityHouse;
	}

	public String getOpenedTimeState() {
		return openedTimeState;
	}

	public void setOpenedTimeState(String openedTimeState) {
		this.openedTimeState = openedTimeState;
	}

	public int getHouseAppointmentVisitId() {
		return houseAppointmentVisitId;
	}

	public void setHouseAppointmentVisitId(int houseAppointmentVisitId) {
		this.houseAppointmentVisitId = houseAppointmentVisitId;
	}

	public String getRentArea() {
		return rentArea;
	}

	public void setRentArea(String rentArea) {
		this.rentArea = rentArea;
	}

	public int getTypeCategoryId() {
		return typeCategoryId;
	}

	public void setTypeCategoryId(int typeCategoryId) {
		this.typeCategoryId = typeCategoryId;
	}

	public String getTimes() {
		return times;
	}

	public void setTimes(String times) {
		this.times = times;
	}

	/**
	 * One of several independent contact strings along with tel, telExtra, salesPhone and
	 * merchantsPhone; none falls back to another, and each is null until its own setter runs.
	 */
	private String phone;
	/**
	 * Backing field for getRentArea and setRentArea further up; like buildingEndTime it is
	 * declared after its accessors, which Java permits.
	 */
	private String rentArea;

	/**
	 * Null until setPicMap runs, unlike the brand list, so callers must check before reading it;
	 * the getter and setter pass the map reference straight through, so changes to the map are
	 * seen by every holder of it.
	 */
	private Map<String, List<String>> picMap;

	public BigDecimal getIntentionMoney() {
		return intentionMoney;
	}

	public void setIntentionMoney(BigDecimal intentionMoney) {
		this.intentionMoney = intentionMoney;
	}

	public Map<String, List<String>> getPicMap() {
		return picMap;
	}

	public void setPicMap(Map<String, List<String>> picMap) {
		this.picMap = picMap;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getApartment() {
		return apartment;
	}

	public void setApartment(String apartment) {
		this.apartment = apartment;
	}

	public long getHouseId() {
		return houseId;
	}

	public void setHouseId(long houseId) {
		this.houseId = houseId;
	}

	public String getActivityCategoryId() {
		return activityCategoryId;
	}

	public void setActivityCategoryId(String activityCategoryId) {
		this.activityCategoryId = activityCategoryId;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public BigDecimal getBuildingArea() {
		return buildingArea;
	}

	public void setBuildingArea(BigDecimal buildingArea) {
		this.buildingArea = buildingArea;
	}

	public String getBuildingType() {
		return buildingType;
	}

	public void setBuildingType(String buildingType) {
		this.buildingType = buildingType;
	}

	public int getBuyPreferentialEndtime() {
		return buyPreferentialEndtime;
	}

	public void setBuyPreferentialEndtime(int buyPreferentialEndtime) {
		this.buyPreferentialEndtime = buyPreferentialEndtime;
	}

	public BigDecimal getBuyPrice() {
		return buyPrice;
	}

	public void setBuyPrice(BigDecimal buyPrice) {
		this.buyPrice = buyPrice;
	}

	public String getDefaultImage() {
		return defaultImage;
	}

	public void setDefaultImage(String defaultImage) {
		this.defaultImage = defaultImage;
	}

	public long getDevelopersId() {
		return developersId;
	}

	public void setDevelopersId(long developersId) {
		this.developersId = developersId;
	}

	public String getGreeningRate() {
		return greeningRate;
	}

	public void setGreeningRate(String greeningRate) {
		this.greeningRate = greeningRate;
	}

	public String getGroundParkingSpaces() {
		return groundParkingSpaces;
	}

	public void setGroundParkingSpaces(String groundParkingSpaces) {
		this.groundParkingSpaces = groundParkingSpaces;
	}

	public String getHouseDescription() {
		return houseDescription;
	}

	public void setHouseDescription(String houseDescription) {
		this.houseDescription = houseDescription;
	}

	public int getHouseFirstQty() {
		return houseFirstQty;
	}

	public void setHouseFirstQty(int houseFirstQty) {
		this.houseFirstQty = houseFirstQty;
	}

	public String getHouseName() {
		return houseName;
	}

	public void setHouseName(String houseName) {
		this.houseName = houseName;
	}

	public int getHouseSalableQty() {
		return houseSalableQty;
	}

	public void setHouseSalableQty(int houseSalableQty) {
		this.houseSalableQty = houseSalableQty;
	}

	public int getIfShow() {
		return ifShow;
	}

	public void setIfShow(int ifShow) {
		this.ifShow = ifShow;
	}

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

	public int getOpenedTime() {
		return openedTime;
	}

	public void setOpenedTime(int openedTime) {
		this.openedTime = openedTime;
	}

	public int getOpeningTime() {
		return openingTime;
	}

	public void setOpeningTime(int openingTime) {
		this.openingTime = openingTime;
	}

	public int getProjectNatureCategoryId() {
		return projectNatureCategoryId;
	}

	public void setProjectNatureCategoryId(int projectNatureCategoryId) {
		this.projectNatureCategoryId = projectNatureCategoryId;
	}

	public int getProperties() {
		return properties;
	}

	public void setProperties(int properties) {
		this.properties = properties;
	}

	public String getPublicRoundRate() {
		return publicRoundRate;
	}

	public void setPublicRoundRate(String publicRoundRate) {
		this.publicRoundRate = publicRoundRate;
	}

	public int getRegionId() {
		return regionId;
	}

	public void setRegionId(int regionId) {
		this.regionId = regionId;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public int getRentPreferentialEndtime() {
		return rentPreferentialEndtime;
	}

	public void setRentPreferentialEndtime(int rentPreferentialEndtime) {
		this.rentPreferentialEndtime = rentPreferentialEndtime;
	}

	public BigDecimal getRentPrice() {
		return rentPrice;
	}

	public void setRentPrice(BigDecimal rentPrice) {
		this.rentPrice = rentPrice;
	}

	public int getSpecialLocationCategoryId() {
		return specialLocationCategoryId;
	}

	public void setSpecialLocationCategoryId(int specialLocationCategoryId) {
		this.specialLocationCategoryId = specialLocationCategoryId;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getUndergroundParkingSpaces() {
		return undergroundParkingSpaces;
	}

	public void setUndergroundParkingSpaces(String undergroundParkingSpaces) {
		this.undergroundParkingSpaces = undergroundParkingSpaces;
	}

	public String getVolumeRate() {
		return volumeRate;
	}

	public void setVolumeRate(String volumeRate) {
		this.volumeRate = volumeRate;
	}

	public String getOperationsManagement() {
		return operationsManagement;
	}

	public void setOperationsManagement(String operationsManagement) {
		this.operationsManagement = operationsManagement;
	}

	public String getPropertyAge() {
		return propertyAge;
	}

	public void setPropertyAge(String propertyAge) {
		this.propertyAge = propertyAge;
	}
}
