package com.ixtalor.qingkcloud.bean;

/**
 * 轻快号活动 qkmark/content/activityLotteryList
 */
public class QkhActivityBean {
	private String activityLotteryKey;
	private String activityLotteryTitle;
	private String qkMarkName;
	private String publishTime;
	public String getActivityLotteryKey() {
		return activityLotteryKey;
	}
	public String getActivityLotteryTitle() {
		return activityLotteryTitle;
	}
	public String getQkMarkName() {
		return qkMarkName;
	}
	public String getPublishTime() {
		return publishTime;
	}
}
