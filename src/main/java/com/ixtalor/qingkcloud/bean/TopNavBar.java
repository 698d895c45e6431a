package com.ixtalor.qingkcloud.bean;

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
