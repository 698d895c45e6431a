package com.ixtalor.qingkcloud.bean;

/**
 * 组织的活动 civilized/activity/OrgDsList
 */
public class OrganizationInfoActivityBean {
	private String actId;
	private String actName;
	private String actImg;
	private String actInfo;
	private String actLifecycle;
	public String getActId() {
		return actId;
	}
	public String getActName() {
		return actName;
	}
	public String getActImg() {
		return actImg;
	}
	public String getActInfo() {
		return actInfo;
	}
	public String getActLifecycle() {
		return actLifecycle;
	}
}
