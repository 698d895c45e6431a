package com.ixtalor.qingkcloud.bean;

/**
 * 我的组织 civilized/org/myList
 */
public class MyOrganizationListInfoBean {
	private String orgId;
	public String getOrgId() {
		return orgId;
	}
}
