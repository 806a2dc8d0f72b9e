/*
 * Pairs one GuestEntity with a list of further GuestEntity objects. Both start null, and the
 * setters keep the references they are given.
 */
package dorledex.com.channel.entity;

import java.io.Serializable;
import java.util.List;

public class CustomerDetailEntity implements Serializable {
    private GuestEntity guest;

    private List<GuestEntity> projectList;

    public GuestEntity getGuest() {
        return guest;
    }

    public void setGuest(GuestEntity guest) {
        this.guest = guest;
    }

    public List<GuestEntity> getProjectList() {
        return projectList;
    }

    public void setProjectList(List<GuestEntity> projectList) {
        this.projectList = projectList;
    }
}
