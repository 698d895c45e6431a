package com.ixtalor.qingkcloud.bean;

/**
 * 我的组织 civilized/org/myList
 */
public class MyOrganizationListInfoBean {
	private String orgId;
	private String orgImg;
	private String orgName;
	private String orgType;
	public String getOrgId() {
		return orgId;
	}
	public String getOrgImg() {
		return orgImg;
	}
	public String getOrgName() {
		return orgName;
	}
	public String getOrgType() {
		return orgType;
	}
}
