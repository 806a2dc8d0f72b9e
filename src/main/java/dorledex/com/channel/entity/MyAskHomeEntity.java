/*
 * Carries one question-and-answer record: ids, counts, timestamps, text, author details and tags,
 * each exposed through a getter and setter with no logic or checks. A nested instance of the same
 * class can be attached through myLastOrBaseAnswer, so one record may point to another. Unlike the
 * neighbouring entity classes, it does not implement Serializable.
 */
package dorledex.com.channel.entity;

import java.util.List;

public class MyAskHomeEntity {
	private long answerId;
	private long userId;
	/**
	 * Counts default to 0 and are independent; nothing keeps answerQty, totalAnswerQty and
	 * newAnswerQty consistent with each other.
	 */
	private int answerQty;
	private int goodsAnswerQty;
	private String goodsAnswerContent;
	private String answerContent;
	/**
	 * Flags such as autoClosed, isDelete and isGoodsAnswer are ints, not booleans; this class does
	 * not restrict them to any set of values.
	 */
	private int autoClosed;
	private String authorIcon;
	/**
	 * Times are held as long values with no unit conversion in this class.
	 */
	private long addTime;
	private int likeQty;
	private String content;
	private int totalAnswerQty;
	private long finishTime;
	private long goodsAnswerTime;
	private long goodsAnswerId;
	private long questionsId;
	private int isDelete;
	private int isGoodsAnswer;
	private int treadQty;
	/**
	 * Declared int while userId is long, so it can hold only values within the int range.
	 */
	private int goodsUserId;
	private int questionsQty;
	private int totalQuestionsQty;
	private String questionsContent;
	private String author;
	private int newAnswerQty;
	private int reportQty;
	private int rewardScore;
	/**
	 * Null until setTagList is called.
	 */
	private List<String> tagList;

	/**
	 * Returns the nested record, null until set; setMyLastOrBaseAnswer stores whatever reference
	 * it receives, so the same instance may be shared.
	 */
	public MyAskHomeEntity getMyLastOrBaseAnswer() {
		return myLastOrBaseAnswer;
	}

	public void setMyLastOrBaseAnswer(MyAskHomeEntity myLastOrBaseAnswer) {
		this.myLastOrBaseAnswer = myLastOrBaseAnswer;
	}

	/**
	 * Declared after its accessors; field order has no effect on behaviour.
	 */
	private MyAskHomeEntity myLastOrBaseAnswer;
	
	
	public String getAuthorIcon() {
		return authorIcon;
	}

	public void setAuthorIcon(String authorIcon) {
		this.authorIcon = authorIcon;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public int getAnswerQty() {
		return answerQty;
	}

	public void setAnswerQty(int answerQty) {
		this.answerQty = answerQty;
	}

	public int getGoodsAnswerQty() {
		return goodsAnswerQty;
	}

	public void setGoodsAnswerQty(int goodsAnswerQty) {
		this.goodsAnswerQty = goodsAnswerQty;
	}

	public int getQuestionsQty() {
		return questionsQty;
	}

	public void setQuestionsQty(int questionsQty) {
		this.questionsQty = questionsQty;
	}

	public int getTotalQuestionsQty() {
		return totalQuestionsQty;
	}

	public void setTotalQuestionsQty(int totalQuestionsQty) {
		this.totalQuestionsQty = totalQuestionsQty;
	}

	public long getAnswerId() {
		return answerId;
	}

	public void setAnswerId(long answerId) {
		this.answerId = answerId;
	}

	public long getAddTime() {
		return addTime;
	}

	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}

	public String getAnswerContent() {
		return answerContent;
	}

	public void setAnswerContent(String answerContent) {
		this.answerContent = answerContent;
	}

	public long getGoodsAnswerTime() {
		return goodsAnswerTime;
	}

	public void setGoodsAnswerTime(long goodsAnswerTime) {
		this.goodsAnswerTime = goodsAnswerTime;
	}

	public int getIsGoodsAnswer() {
		return isGoodsAnswer;
	}

	public void setIsGoodsAnswer(int isGoodsAnswer) {
		this.isGoodsAnswer = isGoodsAnswer;
	}

	public int getLikeQty() {
		return likeQty;
	}

	public void setLikeQty(int likeQty) {
		this.likeQty = likeQty;
	}

	public long getQuestionsId() {
		return questionsId;
	}

	public void setQuestionsId(long questionsId) {
		this.questionsId = questionsId;
	}

	public int getRewardScore() {
		return rewardScore;
	}

	public void setRewardScore(int rewardScore) {
		this.rewardScore = rewardScore;
	}

	public int getTreadQty() {
		return treadQty;
	}

	public void setTreadQty(int treadQty) {
		this.treadQty = treadQty;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getQuestionsContent() {
		return questionsContent;
	}

	public void setQuestionsContent(String questionsContent) {
		this.questionsContent = questionsContent;
	}

	public int getAutoClosed() {
		return autoClosed;
	}

	public void setAutoClosed(int autoClosed) {
		this.autoClosed = autoClosed;
	}

	/**
	 * getContent and setContent match the names in DoubleListUseEntity, but this class does not
	 * implement that interface.
	 */
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getFinishTime() {
		return finishTime;
	}

	public void setFinishTime(long finishTime) {
		this.finishTime = finishTime;
	}

	public String getGoodsAnswerContent() {
		return goodsAnswerContent;
	}

	public void setGoodsAnswerContent(String goodsAnswerContent) {
		this.goodsAnswerContent = goodsAnswerContent;
	}

	public long getGoodsAnswerId() {
		return goodsAnswerId;
	}

	public void setGoodsAnswerId(long goodsAnswerId) {
		this.goodsAnswerId = goodsAnswerId;
	}

	public int getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(int isDelete) {
		this.isDelete = isDelete;
	}

	public int getNewAnswerQty() {
		return newAnswerQty;
	}

	public void setNewAnswerQty(int newAnswerQty) {
		this.newAnswerQty = newAnswerQty;
	}

	public int getReportQty() {
		return reportQty;
	}

	public void setReportQty(int reportQty) {
		this.reportQty = reportQty;
	}

	public int getTotalAnswerQty() {
		return totalAnswerQty;
	}

	public void setTotalAnswerQty(int totalAnswerQty) {
		this.totalAnswerQty = totalAnswerQty;
	}

	public int getGoodsUserId() {
		return goodsUserId;
	}

	public void setGoodsUserId(int goodsUserId) {
		this.goodsUserId = goodsUserId;
	}

	/**
	 * Returns the stored list reference, so changes made by the caller are seen by this object
	 * too.
	 */
	public List<String> getTagList() {
		return tagList;
	}

	public void setTagList(List<String> tagList) {
		this.tagList = tagList;
	}

}
