/*
 * Holds one entry of the leasing question list: a title and its content.
 */
package dorledex.com.channel.entity;

/**
 * 招商百问
 */
public class HundredQuestionsEntity {
    private String title;

    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
