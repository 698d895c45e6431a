package com.ixtalor.qingkcloud.bean;

/**
 * 新闻海报分享 news/cardShare
 */
public class PosterBean {
	private String newsTitle;
	private String icon;
	private String createTime;
	private String shareUrl;
	public String getNewsTitle() {
		return newsTitle;
	}
	public String getIcon() {
		return icon;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getShareUrl() {
		return shareUrl;
	}
}
