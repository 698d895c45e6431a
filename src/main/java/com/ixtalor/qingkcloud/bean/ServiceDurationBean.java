package com.ixtalor.qingkcloud.bean;

/**
 * 服务时长 civilized/activity/myCompleteList
 */
public class ServiceDurationBean {
	private String actId;
	private String actName;
	private String actEndTime;
	private String actServiceDuration;
	public String getActId() {
		return actId;
	}
	public String getActName() {
		return actName;
	}
	public String getActEndTime() {
		return actEndTime;
	}
	public String getActServiceDuration() {
		return actServiceDuration;
	}
}
