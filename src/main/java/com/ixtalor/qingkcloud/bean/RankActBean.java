package com.ixtalor.qingkcloud.bean;

public class RankActBean {
	private String orgId;
	private String orgName;
	private String orgServiceDuration;
	private String orgActivityNum;
	private String orgPersonNum;
	private String logoUrl;
	private String showFlag;
	public String getOrgId() {
		return orgId;
	}
	public String getOrgName() {
		return orgName;
	}
	public String getOrgServiceDuration() {
		return orgServiceDuration;
	}
	public String getOrgActivityNum() {
		return orgActivityNum;
	}
	public String getOrgPersonNum() {
		return orgPersonNum;
	}
	public String getLogoUrl() {
		return logoUrl;
	}
	public String getShowFlag() {
		return showFlag;
	}
}
