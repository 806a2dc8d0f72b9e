/*
 * Serializable result carrying paging counts, a status, a message and one Data record, filled
 * through the all-argument constructor; the fields are public and can also be set directly.
 */
package dorledex.com.channel.entity;

import java.io.Serializable;

public class ApplyResult implements Serializable {

	public int totalSize;

    public int currentSize;

    public int totalPage;

    public int currentPage;

    public  Data data;

    public int status;

    public String message;
    public ApplyResult(int  totalSize,int currentSize,int totalPage,int currentPage ,Data data,int status,String message){
    	this.totalSize=totalSize;
    	this.currentSize=currentSize;
    	this.totalPage=totalPage;
    	this.currentPage=currentPage;
    	this.data=data;
    	this.status=status;
    	this.message=message;
    }
    /**
     * Data is an inner, non-static class, so each instance needs an enclosing ApplyResult, and
     * serializing it also serializes that outer object.
     */
    public class Data implements Serializable {


		public int signupId;

        public String brandName;

        public int forumsId;

        public String realName;

        public int preferentialCategoryId;

        public String phone;

        public String code;

        public int userId;

        public int preferentialCategoryId1;

        public int preferentialCategoryId2;

        public int addTime; 

        public int peopleQty;

        public int  status;
    }
}
