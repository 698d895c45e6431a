package com.ixtalor.qingkcloud.bean;

/**
 * 联动播报 linkage/broadcastList
 */
public class LinkBroadCastBean {
	private String linkageUrl;
	private String linkageImg;
	private String linkageName;
	private String label;
	private String broadcastDuration;
	private String linkageDescription;
	private String appLogo;
	private String appName;
	private String linkageTime;
	private int viewNum;
	private int showPv;
	public String getLinkageUrl() {
		return linkageUrl;
	}
	public String getLinkageImg() {
		return linkageImg;
	}
	public String getLinkageName() {
		return linkageName;
	}
	public String getLabel() {
		return label;
	}
	public String getBroadcastDuration() {
		return broadcastDuration;
	}
	public String getLinkageDescription() {
		return linkageDescription;
	}
	public String getAppLogo() {
		return appLogo;
	}
	public String getAppName() {
		return appName;
	}
	public String getLinkageTime() {
		return linkageTime;
	}
	public int getViewNum() {
		return viewNum;
	}
	public int getShowPv() {
		return showPv;
	}
}
