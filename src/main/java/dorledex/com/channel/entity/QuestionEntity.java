/*
 * Holds one question from the Q&A section: id, asker id and name, text, time in seconds, answer
 * count, accepted answer text if there is one, and tags. Only the id can be set after loading.
 */
package dorledex.com.channel.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 问答中的问题
 */
public class QuestionEntity implements Serializable {
    private int questionsId;

    /**
     * 提问人
     */
    private long userId;

    private String author;

    private String content;

    /**
     * 提问时间（秒）
     */
    private long addTime;

    private int totalAnswerQty;

    /**
     * 被采纳的回答，为空表示尚未采纳
     */
    private String goodsAnswerContent;

    /**
     * This stays null when the source data has no tags, because no empty list is substituted here.
     */
    private List<String> tagList;

    public int getQuestionsId() {
        return questionsId;
    }

    public void setQuestionsId(int questionsId) {
        this.questionsId = questionsId;
    }

    public long getUserId() {
        return userId;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public long getAddTime() {
        return addTime;
    }

    public int getTotalAnswerQty() {
        return totalAnswerQty;
    }

    public String getGoodsAnswerContent() {
        return goodsAnswerContent;
    }

    public List<String> getTagList() {
        return tagList;
    }
}
