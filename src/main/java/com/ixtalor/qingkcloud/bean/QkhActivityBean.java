package com.ixtalor.qingkcloud.bean;

/**
 * 轻快号活动 qkmark/content/activityLotteryList
 */
public class QkhActivityBean {
	private String activityLotteryKey;
	public String getActivityLotteryKey() {
		return activityLotteryKey;
	}
}
