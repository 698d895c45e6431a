package com.ixtalor.qingkcloud.bean;

/**
 * 联动精选 linkage/elaborateList
 */
public class LinkChoicenessBean {
	private String linkageUrl;
	private String linkageImg;
	private String label;
	private String labelColor;
	private String linkageTime;
	private String linkageName;
	private String appName;
	private int viewNum;
	private String linkageId;
	private String appLogo;
	public String getLinkageUrl() {
		return linkageUrl;
	}
	public String getLinkageImg() {
		return linkageImg;
	}
	public String getLabel() {
		return label;
	}
	public String getLabelColor() {
		return labelColor;
	}
	public String getLinkageTime() {
		return linkageTime;
	}
	public String getLinkageName() {
		return linkageName;
	}
	public String getAppName() {
		return appName;
	}
	public int getViewNum() {
		return viewNum;
	}
	public String getLinkageId() {
		return linkageId;
	}
	public String getAppLogo() {
		return appLogo;
	}
}
