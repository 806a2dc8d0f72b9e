/*
 * Project entry for a selectable list, adapted to DoubleListUseEntity with id as projectId and
 * content as projectName.
 */
package dorledex.com.channel.entity;

import java.io.Serializable;

public class ProjectEntity implements Serializable,DoubleListUseEntity {
    private String projectName;
    private int projectId;

    /**
     * Only constructor; name and id are required, and there are no other getters besides the
     * interface ones.
     */
    public ProjectEntity(String projectName, int projectId) {
        this.projectName = projectName;
        this.projectId = projectId;
    }

    @Override
    public boolean isSelect() {
        return false;
    }

    @Override
    public void setSelect(boolean selected) {

    }

    @Override
    public int getId() {
        return projectId;
    }

    @Override
    public void setId(int id) {
        this.projectId=id;
    }

    @Override
    public String getContent() {
        return projectName;
    }

    @Override
    public void setContent(String content) {
        this.projectName=content;
    }
}
