package com.ixtalor.qingkcloud.bean;

/**
 * 站点/应用信息 common/visit、zhuzhanapp/appDetail、customer/followList
 */
public class AppBean {
	private String appName;
	private String appId;
	private String appDescription;
	private String appUrl;
	private String appIcon;
	private String attentionStatus;
	private String newsCount;
	private String fansCount;
	private String followId;
	private boolean show;
	public String getAppName() {
		return appName;
	}
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public String getAppDescription() {
		return appDescription;
	}
	public String getAppUrl() {
		return appUrl;
	}
	public String getAppIcon() {
		return appIcon;
	}
	public String getAttentionStatus() {
		return attentionStatus;
	}
	public void setAttentionStatus(String attentionStatus) {
		this.attentionStatus = attentionStatus;
	}
	public String getNewsCount() {
		return newsCount;
	}
	public String getFansCount() {
		return fansCount;
	}
	public String getFollowId() {
		return followId;
	}
	public boolean isShow() {
		return show;
	}
}
