package com.ixtalor.qingkcloud.bean;

public class OrganizationMenuInfoBean {
	private String orgName;
	private String orgId;
	public String getOrgName() {
		return orgName;
	}
	public String getOrgId() {
		return orgId;
	}
}
