package com.ixtalor.qingkcloud.bean;

/**
 * 我的活动 civilized/activity/myList
 */
public class MyActListBean {
	private String actId;
	public String getActId() {
		return actId;
	}
}
