package com.ixtalor.qingkcloud.bean;

/**
 * 轻快号页签数量 qkmark/content/tabs
 */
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
