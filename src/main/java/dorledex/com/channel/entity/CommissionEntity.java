/*
 * Serializable record of one commission: filing and project ids, a real name and phone, a project
 * name, sign and payout times, and two commission amounts, exposed through plain getters and
 * setters.
 */
package dorledex.com.channel.entity;

import java.io.Serializable;

public class CommissionEntity implements Serializable{

	/**
	 * Ids are ints and read 0 until set.
	 */
	private int filingId;
	private int projectId;
	private String realName;
	private String phone;
	private String projectName;
	/**
	 * Times are longs, while both commission amounts are strings, so they keep whatever text the
	 * source gives and need parsing before any arithmetic.
	 */
	private long signTime;
	private long payCommissionTime;
	private String commission;
	private String publicCommission;
	
	public int getFilingId() {
		return filingId;
	}
	public void setFilingId(int filingId) {
		this.filingId = filingId;
	}
	public int getProjectId() {
		return projectId;
	}
	public void setProjectId(int projectId) {
		this.projectId = projectId;
	}
	public long getSignTime() {
		return signTime;
	}
	public void setSignTime(long signTime) {
		this.signTime = signTime;
	}
	public long getPayCommissionTime() {
		return payCommissionTime;
	}
	public void setPayCommissionTime(long payCommissionTime) {
		this.payCommissionTime = payCommissionTime;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public String getCommission() {
		return commission;
	}
	public void setCommission(String commission) {
		this.commission = commission;
	}
	/**
	 * publicCommission is a separate field from commission; neither is derived from the other
	 * here.
	 */
	public String getPublicCommission() {
		return publicCommission;
	}
	public void setPublicCommission(String publicCommission) {
		this.publicCommission = publicCommission;
	}
	
	
}
