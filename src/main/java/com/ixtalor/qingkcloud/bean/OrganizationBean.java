package com.ixtalor.qingkcloud.bean;

/**
 * 志愿组织 civilized/org/list
 */
public class OrganizationBean {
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
