package com.ixtalor.qingkcloud.bean;

/**
 * 轻快号详情 qkmark/registration/qkmarkDetail
 */
public class QkhDetailsBean {
	private String qkMarkName;
	private String qkMarkLogoUrl;
	private String qkMarkContentCount;
	private String qkMarkFollowers;
	private String qkMarkIntroduction;
	private String followedFlag;
	public String getQkMarkName() {
		return qkMarkName;
	}
	public String getQkMarkLogoUrl() {
		return qkMarkLogoUrl;
	}
	public String getQkMarkContentCount() {
		return qkMarkContentCount;
	}
	public String getQkMarkFollowers() {
		return qkMarkFollowers;
	}
	public String getQkMarkIntroduction() {
		return qkMarkIntroduction;
	}
	public String getFollowedFlag() {
		return followedFlag;
	}
}
