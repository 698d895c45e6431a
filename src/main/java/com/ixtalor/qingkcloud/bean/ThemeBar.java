package com.ixtalor.qingkcloud.bean;

/**
 * 首页布局：主题色 <themeBar>
 */
public class ThemeBar {
	private String themeColor;
	private String appId;
	private String headerColor;
	private String discoloration;
	public String getThemeColor() {
		return themeColor;
	}
	public void setThemeColor(String themeColor) {
		this.themeColor = themeColor;
	}
	public String getAppId() {
		return appId;
	}
	public String getHeaderColor() {
		return headerColor;
	}
	public void setHeaderColor(String headerColor) {
		this.headerColor = headerColor;
	}
	public String getDiscoloration() {
		return discoloration;
	}
}
