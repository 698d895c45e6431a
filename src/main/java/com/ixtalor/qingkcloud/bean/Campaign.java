package com.ixtalor.qingkcloud.bean;

/**
 * 活动 activity/myList、activity/detailUrl
 */
public class Campaign {
	private Body body;
	private String activityId;
	private String title;
	private String platformName;
	private String beginTime;
	private String status;
	private String endTime;
	private String flagImg;
	private String createTime;
	public Body getBody() {
		return body;
	}
	public String getActivityId() {
		return activityId;
	}
	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}
}
