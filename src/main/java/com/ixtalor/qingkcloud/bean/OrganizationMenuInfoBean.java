package com.ixtalor.qingkcloud.bean;

/**
 * 点单组织 civilized/org/menuList
 */
public class OrganizationMenuInfoBean {
	private String orgName;
	private String orgId;
	public String getOrgName() {
		return orgName;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	public String getOrgId() {
		return orgId;
	}
	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
	/** 选择器（Android-PickerView）显示的名称 */
	@Override
	public String toString() {
		return orgName;
	}
}
