/*
 * Plain data object for one comment on a house project: author, text, timestamps, like and reply
 * totals, top and system-user flags, and a set of per-aspect scores, each with a getter and setter
 * and no validation. Unlike the other entities shown, it does not implement Serializable, so it
 * cannot be passed as a Serializable intent extra.
 */
package dorledex.com.channel.entity;

public class CommentEntity {

	private long addTime;//添加时间
	/**
	 * Per-aspect scores (area, compete, milieu, policy, price, supporting, traffic) are strings,
	 * while avgScore is a float, so any numeric use of the aspect scores needs parsing first.
	 */
	private String areaScore;//面积
	private float avgScore;//评分缓存
	/**
	 * Ids here are longs, whereas CommissionEntity keeps its ids as ints.
	 */
	private long commentId;//评论ID
	private String competeScore;//竞争对手
	private String description;//评论内容
	private long houseId;//项目ID
	private String icon;//用戶头像
	/**
	 * isSystemUser and isTop are int flags; any integer is accepted and both read 0 until set.
	 */
	private int isSystemUser;//是否系统用户
	private int isTop;
	private int likeTotal;//喜欢数
	private String milieuScore;//周边环境
	private String policyScore;//政策
	private String priceScore;//总价
	private String realName;//用户姓名
	private int replyTotal;//回复数
	private String supportingScore;//配套
	private String trafficScore;//交通
	private long userId;//用户ID
	/**
	 * Accessors follow no field order; every setter overwrites its field as given, so nulls and
	 * negative counts pass through.
	 */
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getSupportingScore() {
		return supportingScore;
	}
	public void setSupportingScore(String supportingScore) {
		this.supportingScore = supportingScore;
	}
	/**
	 * replyTotal and likeTotal are stored counts, not computed from any reply or like list in this
	 * class.
	 */
	public int getReplyTotal() {
		return replyTotal;
	}
	public void setReplyTotal(int replyTotal) {
		this.replyTotal = replyTotal;
	}
	public String getPolicyScore() {
		return policyScore;
	}
	public void setPolicyScore(String policyScore) {
		this.policyScore = policyScore;
	}
	public String getMilieuScore() {
		return milieuScore;
	}
	public void setMilieuScore(String milieuScore) {
		this.milieuScore = milieuScore;
	}
	public String getAreaScore() {
		return areaScore;
	}
	public void setAreaScore(String areaScore) {
		this.areaScore = areaScore;
	}
	public String getPriceScore() {
		return priceScore;
	}
	public void setPriceScore(String priceScore) {
		this.priceScore = priceScore;
	}
	public float getAvgScore() {
		return avgScore;
	}
	public void setAvgScore(float avgScore) {
		this.avgScore = avgScore;
	}
	public String getCompeteScore() {
		return competeScore;
	}
	public void setCompeteScore(String competeScore) {
		this.competeScore = competeScore;
	}
	public String getTrafficScore() {
		return trafficScore;
	}
	public void setTrafficScore(String trafficScore) {
		this.trafficScore = trafficScore;
	}
	public long getCommentId() {
		return commentId;
	}
	public void setCommentId(long commentId) {
		this.commentId = commentId;
	}
	public int getLikeTotal() {
		return likeTotal;
	}
	public void setLikeTotal(int likeTotal) {
		this.likeTotal = likeTotal;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public long getUserId() {
		return userId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public int getIsTop() {
		return isTop;
	}
	public void setIsTop(int isTop) {
		this.isTop = isTop;
	}
	public long getHouseId() {
		return houseId;
	}
	public void setHouseId(long houseId) {
		this.houseId = houseId;
	}
	public int getIsSystemUser() {
		return isSystemUser;
	}
	public void setIsSystemUser(int isSystemUser) {
		this.isSystemUser = isSystemUser;
	}
	public long getAddTime() {
		return addTime;
	}
	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}
	
	
}
