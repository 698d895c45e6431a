package com.ixtalor.qingkcloud.bean;

/**
 * 首页布局：标题栏 <titleBar>
 */
public class TitleBar {
	private String style;
	private String logoPosition;
	private String logo;
	private String title;
	private boolean showSearch;
	public String getStyle() {
		return style;
	}
	public String getLogoPosition() {
		return logoPosition;
	}
	public String getLogo() {
		return logo;
	}
	public String getTitle() {
		return title;
	}
	public boolean getShowSearch() {
		return showSearch;
	}
}
