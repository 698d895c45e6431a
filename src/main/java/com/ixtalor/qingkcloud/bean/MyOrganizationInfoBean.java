package com.ixtalor.qingkcloud.bean;

/**
 * 我的组织详情 civilized/org/myDetails
 */
public class MyOrganizationInfoBean {
	private String orgImg;
	private String orgName;
	private String orgType;
	private String joinRank;
	private String joinOrgStatus;
	private String rejectReason;
	public String getOrgImg() {
		return orgImg;
	}
	public String getOrgName() {
		return orgName;
	}
	public String getOrgType() {
		return orgType;
	}
	public String getJoinRank() {
		return joinRank;
	}
	public String getJoinOrgStatus() {
		return joinOrgStatus;
	}
	public String getRejectReason() {
		return rejectReason;
	}
}
