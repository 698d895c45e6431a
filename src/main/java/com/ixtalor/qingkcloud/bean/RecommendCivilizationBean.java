package com.ixtalor.qingkcloud.bean;

/**
 * 文明实践活动 civilized/activity/list、recommendList
 */
public class RecommendCivilizationBean {
	private String actId;
	public String getActId() {
		return actId;
	}
}
