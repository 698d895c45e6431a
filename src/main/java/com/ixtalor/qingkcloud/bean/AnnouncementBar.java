package com.ixtalor.qingkcloud.bean;

public class AnnouncementBar {
	private String bottomMargin;
	private String position;
	public String getBottomMargin() {
		return bottomMargin;
	}
	public String getPosition() {
		return position;
	}
}
