package com.ixtalor.qingkcloud.bean;

public class MyOrganizationListInfoBean {
	private String orgId;
	public String getOrgId() {
		return orgId;
	}
}
