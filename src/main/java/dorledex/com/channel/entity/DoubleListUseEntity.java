/*
 * Contract for list items that expose an int id, text content and a selection flag.
 */
package dorledex.com.channel.entity;

public interface DoubleListUseEntity {
    boolean isSelect();

    void setSelect(boolean isSelect);

    int getId();

    void setId(int id);

    String getContent();

    void setContent(String content);
}
