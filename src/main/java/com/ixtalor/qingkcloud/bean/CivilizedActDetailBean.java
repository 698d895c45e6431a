package com.ixtalor.qingkcloud.bean;

/**
 * 文明实践活动详情 civilized/activity/details
 */
public class CivilizedActDetailBean {
	private String actImg;
	private String actName;
	private String orgName;
	private String actJoinNum;
	private String actTargetNum;
	private String actType;
	private String actBeginTime;
	private String actEndTime;
	private String actAddress;
	private String actContactPerson;
	private String actContactInfo;
	private String actContent;
	private String actReq;
	private String joinActStatus;
	private String actStatus;
	private String isOnline;
	private String actId;
	private String orgId;
	public String getActImg() {
		return actImg;
	}
	public String getActName() {
		return actName;
	}
	public String getOrgName() {
		return orgName;
	}
	public String getActJoinNum() {
		return actJoinNum;
	}
	public String getActTargetNum() {
		return actTargetNum;
	}
	public String getActType() {
		return actType;
	}
	public String getActBeginTime() {
		return actBeginTime;
	}
	public String getActEndTime() {
		return actEndTime;
	}
	public String getActAddress() {
		return actAddress;
	}
	public String getActContactPerson() {
		return actContactPerson;
	}
	public String getActContactInfo() {
		return actContactInfo;
	}
	public String getActContent() {
		return actContent;
	}
	public String getActReq() {
		return actReq;
	}
	public String getJoinActStatus() {
		return joinActStatus;
	}
	public String getActStatus() {
		return actStatus;
	}
	public String getIsOnline() {
		return isOnline;
	}
	public String getActId() {
		return actId;
	}
	public String getOrgId() {
		return orgId;
	}
}
