package com.ixtalor.qingkcloud.bean;

/**
 * 发现：关注站点的新闻 zhuzhanapp/focusNews、zhuzhanapp/concern
 */
public class DiscoverBean {
	private String appName;
	private String appIcon;
	private String appId;
	private String newsId;
	private String newsTitle;
	private String createTime;
	private String newsImage;
	public String getAppName() {
		return appName;
	}
	public String getAppIcon() {
		return appIcon;
	}
	public String getAppId() {
		return appId;
	}
	public String getNewsId() {
		return newsId;
	}
	public String getNewsTitle() {
		return newsTitle;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getNewsImage() {
		return newsImage;
	}
}
