package com.ixtalor.qingkcloud.bean;

public class QkhActivityBean {
	private String activityLotteryKey;
	public String getActivityLotteryKey() {
		return activityLotteryKey;
	}
}
