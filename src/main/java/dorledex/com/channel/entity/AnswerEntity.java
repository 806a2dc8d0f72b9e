/*
 * Holds one answer to a question: author, author icon, text, time in seconds, vote counts, the
 * accepted flag, and the current user's own vote. The counts and the vote have setters, so the
 * object can be updated in place after the user votes.
 */
package dorledex.com.channel.entity;

import java.io.Serializable;

/**
 * 问题的回答
 */
public class AnswerEntity implements Serializable {
    private long answerId;

    private String author;

    private String authorIcon;

    private String answerContent;

    /**
     * 回答时间（秒）
     */
    private long addTime;

    private int likeQty;

    private int treadQty;

    /**
     * 1为被采纳的回答
     */
    private int isGoodsAnswer;

    /**
     * 当前用户的评价：null未评价，0踩，1赞
     */
    private Integer likeOrTread;

    public long getAnswerId() {
        return answerId;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorIcon() {
        return authorIcon;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public long getAddTime() {
        return addTime;
    }

    public int getLikeQty() {
        return likeQty;
    }

    public void setLikeQty(int likeQty) {
        this.likeQty = likeQty;
    }

    public int getTreadQty() {
        return treadQty;
    }

    public void setTreadQty(int treadQty) {
        this.treadQty = treadQty;
    }

    public int getIsGoodsAnswer() {
        return isGoodsAnswer;
    }

    /**
     * The value is boxed so that null can mean no vote; with an int that case would read as 0,
     * which means a down vote. Check for null before comparing with an int, because unboxing null
     * throws NullPointerException.
     */
    public Integer getLikeOrTread() {
        return likeOrTread;
    }

    public void setLikeOrTread(Integer likeOrTread) {
        this.likeOrTread = likeOrTread;
    }
}
