package com.ixtalor.qingkcloud.bean;

public class QkhTabsBean {
	private int microblogCount;
	private int videoCount;
	private int activityLotteryCount;
	private int subjectCount;
	public int getMicroblogCount() {
		return microblogCount;
	}
	public int getVideoCount() {
		return videoCount;
	}
	public int getActivityLotteryCount() {
		return activityLotteryCount;
	}
	public int getSubjectCount() {
		return subjectCount;
	}
}
