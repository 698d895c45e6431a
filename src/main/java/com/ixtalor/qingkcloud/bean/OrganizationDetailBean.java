package com.ixtalor.qingkcloud.bean;

/**
 * 志愿组织详情 civilized/org/details
 */
public class OrganizationDetailBean {
	private String orgImg;
	private String orgName;
	private String orgType;
	private String orgPersonNum;
	private String contactPerson;
	private String contactInfo;
	private String establishTm;
	private String joinOrgStatus;
	private String orgIntro;
	private String orgActivityNum;
	private String orgServiceDuration;
	public String getOrgImg() {
		return orgImg;
	}
	public String getOrgName() {
		return orgName;
	}
	public String getOrgType() {
		return orgType;
	}
	public String getOrgPersonNum() {
		return orgPersonNum;
	}
	public String getContactPerson() {
		return contactPerson;
	}
	public String getContactInfo() {
		return contactInfo;
	}
	public String getEstablishTm() {
		return establishTm;
	}
	public String getJoinOrgStatus() {
		return joinOrgStatus;
	}
	public String getOrgIntro() {
		return orgIntro;
	}
	public String getOrgActivityNum() {
		return orgActivityNum;
	}
	public String getOrgServiceDuration() {
		return orgServiceDuration;
	}
}
