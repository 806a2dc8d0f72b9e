/*
 * Serializable data holder for one forum event: text fields for places, hosts, guests, summary and
 * images, three int counts and ids, three long timestamps, and a list of GuestsEntity speakers.
 * The accessors only store and return values and compute or check nothing, so strings and the list
 * are null and numbers are 0 until set. Serializing an instance also serializes guestsList, and
 * GuestsEntity implements Serializable so that its elements can be written out.
 */
package dorledex.com.channel.entity;

import java.io.Serializable;
import java.util.List;

public class ForumEntity implements Serializable {
	/**
	 * Public string constant that callers can read without an instance.
	 */
	public static final String KEY_STRING = "forum";
	/**
	 * Fourteen string fields declared in one statement, each with its own getter and setter below.
	 */
	private String activityAddress, detail, host, icon, inviteGuests, mainGuests, organizers, summary, summaryImage,
			supportUnits, title, unitsImage,forumsAddress,realName;
	/**
	 * Plain ints with no range checks. peopleQty and signupAmount are stored independently of each
	 * other.
	 */
	private int forumsId, peopleQty,signupAmount;
	/**
	 * Three separate long timestamps that the class never converts or compares.
	 */
	private long activityTime, forumsTime,addTime;
	/**
	 * setGuestsList stores the caller's list reference directly, so later changes to that list
	 * show through getGuestsList.
	 */
	private List<GuestsEntity> guestsList;
	/**
	 * Signup marker kept as an int. It is 0 by default, and setIsSignuped accepts any int value.
	 */
	private int isSignuped = 0;

	public String getForumsAddress() {
		return forumsAddress;
	}

	public void setForumsAddress(String forumsAddress) {
		this.forumsAddress = forumsAddress;
	}

	public int getSignupAmount() {
		return signupAmount;
	}

	public void setSignupAmount(int signupAmount) {
		this.signupAmount = signupAmount;
	}


	public long getForumsTime() {
		return forumsTime;
	}

	public void setForumsTime(long forumsTime) {
		this.forumsTime = forumsTime;
	}

	public List<GuestsEntity> getGuestsList() {
		return guestsList;
	}

	public int getIsSignuped() {
		return isSignuped;
	}

	public void setIsSignuped(int isSignuped) {
		this.isSignuped = isSignuped;
	}

	public void setGuestsList(List<GuestsEntity> guestsList) {
		this.guestsList = guestsList;
	}

	public int getForumsId() {
		return forumsId;
	}

	public void setForumsId(int forumsId) {
		this.forumsId = forumsId;
	}

	public String getActivityAddress() {
		return activityAddress;
	}

	public void setActivityAddress(String activityAddress) {
		this.activityAddress = activityAddress;
	}

	public long getActivityTime() {
		return activityTime;
	}

	public void setActivityTime(long activityTime) {
		this.activityTime = activityTime;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getInviteGuests() {
		return inviteGuests;
	}

	public void setInviteGuests(String inviteGuests) {
		this.inviteGuests = inviteGuests;
	}

	public String getMainGuests() {
		return mainGuests;
	}

	public void setMainGuests(String mainGuests) {
		this.mainGuests = mainGuests;
	}

	public String getOrganizers() {
		return organizers;
	}

	public void setOrganizers(String organizers) {
		this.organizers = organizers;
	}

	public int getPeopleQty() {
		return peopleQty;
	}

	public void setPeopleQty(int peopleQty) {
		this.peopleQty = peopleQty;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getSummaryImage() {
		return summaryImage;
	}

	public void setSummaryImage(String summaryImage) {
		this.summaryImage = summaryImage;
	}

	public String getSupportUnits() {
		return supportUnits;
	}

	public void setSupportUnits(String supportUnits) {
		this.supportUnits = supportUnits;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUnitsImage() {
		return unitsImage;
	}

	public void setUnitsImage(String unitsImage) {
		this.unitsImage = unitsImage;
	}

	public long getAddTime() {
		return addTime;
	}

	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}
}
