package com.ixtalor.qingkcloud.bean;

/**
 * 首页布局：公告 <announcementBar>
 */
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
