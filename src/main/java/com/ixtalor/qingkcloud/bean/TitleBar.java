package com.ixtalor.qingkcloud.bean;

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
