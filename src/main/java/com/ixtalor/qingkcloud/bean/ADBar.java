package com.ixtalor.qingkcloud.bean;

/**
 * 首页布局：广告轮播 <adBar>/<singleAdBar>
 */
public class ADBar {
	private String position;
	private String style;
	private String time;
	private String widthheight;
	private boolean singleAd;
	private String bottomMargin;
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public String getStyle() {
		return style;
	}
	public void setStyle(String style) {
		this.style = style;
	}
	public String getTime() {
		return time;
	}
	public String getWidthheight() {
		return widthheight;
	}
	public void setWidthheight(String widthheight) {
		this.widthheight = widthheight;
	}
	public boolean getSingleAd() {
		return singleAd;
	}
	public void setSingleAd(boolean singleAd) {
		this.singleAd = singleAd;
	}
	public String getBottomMargin() {
		return bottomMargin;
	}
}
