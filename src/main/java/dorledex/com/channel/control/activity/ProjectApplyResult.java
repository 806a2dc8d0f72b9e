/*
 * Gson target for the sign-up reply. ProjectApplyActivity branches on status from -3 to 1 and
 * toasts message, and it does not read the paging counts.
 */
package dorledex.com.channel.control.activity;

import java.io.Serializable;

public class ProjectApplyResult implements Serializable{
    public int totalSize;
    public int currentSize;
    public int totalPage;
    public int currentPage;
    public int status;
    public String message;

    public ProjectApplyResult(int totalSize, int currentSize, int totalPage, int currentPage, int status, String message) {
        this.totalSize = totalSize;
        this.currentSize = currentSize;
        this.totalPage = totalPage;
        this.currentPage = currentPage;
        this.status = status;
        this.message = message;
    }
}
