package com.ixtalor.qingkcloud.bean;

/**
 * 新闻 news/list、news/detail
 */
public class NewsBlogBean {
	private String newsId;
	private String componentName;
	private String detailsUrl;
	private String score;
	private String isUsedImg;
	private String icon;
	private String shareContent;
	private String newsTitle;
	private String createTime;
	public String getNewsId() {
		return newsId;
	}
	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}
	public String getComponentName() {
		return componentName;
	}
	public String getDetailsUrl() {
		return detailsUrl;
	}
	public String getScore() {
		return score;
	}
	public String getIsUsedImg() {
		return isUsedImg;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getShareContent() {
		return shareContent;
	}
	public String getNewsTitle() {
		return newsTitle;
	}
	public void setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
	}
	public String getCreateTime() {
		return createTime;
	}
}
