package com.ixtalor.qingkcloud.bean;

/**
 * 首页布局：顶部导航 <topnavbar>
 */
public class TopNavBar {
	private String bottomMargin;
	private String bgcolor;
	private String fontColor;
	public String getBottomMargin() {
		return bottomMargin;
	}
	public String getBgcolor() {
		return bgcolor;
	}
	public String getFontColor() {
		return fontColor;
	}
}
