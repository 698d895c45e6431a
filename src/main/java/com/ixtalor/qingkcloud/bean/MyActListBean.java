package com.ixtalor.qingkcloud.bean;

/**
 * 我的活动 civilized/activity/myList
 */
public class MyActListBean {
	private String actId;
	private String actName;
	private String actImg;
	private String actInfo;
	private String actLifecycle;
	private String joinActStatus;
	public String getActId() {
		return actId;
	}
	public String getActName() {
		return actName;
	}
	public String getActImg() {
		return actImg;
	}
	public String getActInfo() {
		return actInfo;
	}
	public String getActLifecycle() {
		return actLifecycle;
	}
	public String getJoinActStatus() {
		return joinActStatus;
	}
}
