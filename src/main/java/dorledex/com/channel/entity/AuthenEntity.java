/*
 * Serializable form of a user's authentication profile: name, company, which validations apply,
 * location, industry, background, bank, ID and contact details, plus image references, all held as
 * private fields with paired getters and setters and no checks or defaults beyond Java's own.
 */
package dorledex.com.channel.entity;

import java.io.Serializable;

public class AuthenEntity implements Serializable{

	private String realName;//真实姓名
	private String company;//公司名称
	/**
	 * The three isValidate fields are ints, not booleans, so any integer is accepted; nothing here
	 * restricts them to 0 and 1.
	 */
	private int isValidateBrand;//是否品牌方
	private int isValidateRent;//是否加盟
	private int isValidateBuy;//是否置业
	private int cityId;//所在城区
	private String industryExperience;//从业经历
	private int validateBackgroundId;//背景类型
	/**
	 * Bank card and ID card numbers are strings, which keeps any leading zeros that an int would
	 * drop.
	 */
	private String bankCardNumber;//银行卡号
	private int industryCategoryId;//行业Id
	private String guestSource;//客源地
	/**
	 * Image fields such as the business card, company logo and ID card photo are kept as strings,
	 * not as image data.
	 */
	private String businessCardImage;//名片
	private int postId;//职位 
	private String companyLogo;//公司logo
	private String idCardNumber;//身份证
	private String idCardImage;//身份证照
	/**
	 * The email is stored as given; no format is checked here.
	 */
	private String email;//邮箱
	
	/**
	 * Accessors are not in field order; each getter returns its field as stored and each setter
	 * overwrites it without validation, so null strings pass through unchanged.
	 */
	public String getBankCardNumber() {
		return bankCardNumber;
	}
	public void setBankCardNumber(String bankCardNumber) {
		this.bankCardNumber = bankCardNumber;
	}
	public String getBusinessCardImage() {
		return businessCardImage;
	}
	public void setBusinessCardImage(String businessCardImage) {
		this.businessCardImage = businessCardImage;
	}
	/**
	 * cityId, industryCategoryId, postId and validateBackgroundId read 0 until set.
	 */
	public int getCityId() {
		return cityId;
	}
	public void setCityId(int cityId) {
		this.cityId = cityId;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getCompanyLogo() {
		return companyLogo;
	}
	public void setCompanyLogo(String companyLogo) {
		this.companyLogo = companyLogo;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getGuestSource() {
		return guestSource;
	}
	public void setGuestSource(String guestSource) {
		this.guestSource = guestSource;
	}
	public int getIndustryCategoryId() {
		return industryCategoryId;
	}
	public void setIndustryCategoryId(int industryCategoryId) {
		this.industryCategoryId = industryCategoryId;
	}
	public String getIdCardImage() {
		return idCardImage;
	}
	public void setIdCardImage(String idCardImage) {
		this.idCardImage = idCardImage;
	}
	public String getIndustryExperience() {
		return industryExperience;
	}
	public void setIndustryExperience(String industryExperience) {
		this.industryExperience = industryExperience;
	}
	public String getIdCardNumber() {
		return idCardNumber;
	}
	public void setIdCardNumber(String idCardNumber) {
		this.idCardNumber = idCardNumber;
	}
	public int getIsValidateBrand() {
		return isValidateBrand;
	}
	public void setIsValidateBrand(int isValidateBrand) {
		this.isValidateBrand = isValidateBrand;
	}
	public int getIsValidateBuy() {
		return isValidateBuy;
	}
	public void setIsValidateBuy(int isValidateBuy) {
		this.isValidateBuy = isValidateBuy;
	}
	public int getIsValidateRent() {
		return isValidateRent;
	}
	public void setIsValidateRent(int isValidateRent) {
		this.isValidateRent = isValidateRent;
	}
	public int getPostId() {
		return postId;
	}
	public void setPostId(int postId) {
		this.postId = postId;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public int getValidateBackgroundId() {
		return validateBackgroundId;
	}
	public void setValidateBackgroundId(int validateBackgroundId) {
		this.validateBackgroundId = validateBackgroundId;
	}
	
}
