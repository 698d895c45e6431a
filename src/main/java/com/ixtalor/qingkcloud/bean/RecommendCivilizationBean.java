package com.ixtalor.qingkcloud.bean;

/**
 * 文明实践活动 civilized/activity/list、recommendList
 */
public class RecommendCivilizationBean {
	private String actId;
	private String actName;
	private String actImg;
	private String actLifecycle;
	public String getActId() {
		return actId;
	}
	public String getActName() {
		return actName;
	}
	public String getActImg() {
		return actImg;
	}
	public String getActLifecycle() {
		return actLifecycle;
	}
}
