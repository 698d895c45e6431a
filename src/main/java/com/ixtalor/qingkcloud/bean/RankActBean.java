package com.ixtalor.qingkcloud.bean;

/**
 * 组织排行 civilized/org/rank
 */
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
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	public String getOrgServiceDuration() {
		return orgServiceDuration;
	}
	public void setOrgServiceDuration(String orgServiceDuration) {
		this.orgServiceDuration = orgServiceDuration;
	}
	public String getOrgActivityNum() {
		return orgActivityNum;
	}
	public void setOrgActivityNum(String orgActivityNum) {
		this.orgActivityNum = orgActivityNum;
	}
	public String getOrgPersonNum() {
		return orgPersonNum;
	}
	public String getLogoUrl() {
		return logoUrl;
	}
	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}
	public String getShowFlag() {
		return showFlag;
	}
	public void setShowFlag(String showFlag) {
		this.showFlag = showFlag;
	}
}
