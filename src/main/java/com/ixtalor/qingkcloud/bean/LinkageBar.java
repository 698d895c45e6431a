package com.ixtalor.qingkcloud.bean;

/**
 * 首页布局：联动 <linkagebar>
 */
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
