package com.ixtalor.qingkcloud.bean;

/**
 * 站点分类/站点 zhuzhansite/categoryList、zhuzhansite/list
 */
public class Category {
	private String categoryId;
	private String contentId;
	private String categoryTitle;
	private String appDescription;
	private String contentSite;
	private String contentImg;
	private String attentionStatus;
	public String getCategoryId() {
		return categoryId;
	}
	public String getContentId() {
		return contentId;
	}
	public String getCategoryTitle() {
		return categoryTitle;
	}
	public String getAppDescription() {
		return appDescription;
	}
	public String getContentSite() {
		return contentSite;
	}
	public String getContentImg() {
		return contentImg;
	}
	public String getAttentionStatus() {
		return attentionStatus;
	}
	public void setAttentionStatus(String attentionStatus) {
		this.attentionStatus = attentionStatus;
	}
}
