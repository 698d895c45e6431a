package com.ixtalor.qingkcloud.bean;

public class LinkageBar {
	private String position;
	private String bottomMargin;
	public String getPosition() {
		return position;
	}
	public String getBottomMargin() {
		return bottomMargin;
	}
}
