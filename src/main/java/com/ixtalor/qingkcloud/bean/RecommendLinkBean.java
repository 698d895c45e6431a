package com.ixtalor.qingkcloud.bean;

/**
 * 推荐链接 zhuzhanrecommond/list
 */
public class RecommendLinkBean {
	private String recommondTarget;
	private String recommondTitle;
	private String recommondSite;
	private String recommondImg;
	public String getRecommondTarget() {
		return recommondTarget;
	}
	public String getRecommondTitle() {
		return recommondTitle;
	}
	public String getRecommondSite() {
		return recommondSite;
	}
	public String getRecommondImg() {
		return recommondImg;
	}
}
