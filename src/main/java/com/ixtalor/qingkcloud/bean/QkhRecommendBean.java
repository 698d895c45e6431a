package com.ixtalor.qingkcloud.bean;

/**
 * 轻快号推荐 qkmark/content/recommendList
 */
public class QkhRecommendBean {
	private String microblogKey;
	private String activityLotteryKey;
	private String subjectKey;
	private String videoKey;
	private String contentClass;
	private String microblogImg;
	private String microblogName;
	private String qkMarkName;
	private String publishTime;
	private String microblogTag;
	private String videoImg;
	private String videoTag;
	private String videoName;
	private String activityLotteryLabel;
	private String activityLotteryTitle;
	private String subjectName;
	private String subjectFlagUrl;
	public String getMicroblogKey() {
		return microblogKey;
	}
	public String getActivityLotteryKey() {
		return activityLotteryKey;
	}
	public String getSubjectKey() {
		return subjectKey;
	}
	public String getVideoKey() {
		return videoKey;
	}
	public String getContentClass() {
		return contentClass;
	}
	public String getMicroblogImg() {
		return microblogImg;
	}
	public String getMicroblogName() {
		return microblogName;
	}
	public String getQkMarkName() {
		return qkMarkName;
	}
	public String getPublishTime() {
		return publishTime;
	}
	public String getMicroblogTag() {
		return microblogTag;
	}
	public String getVideoImg() {
		return videoImg;
	}
	public String getVideoTag() {
		return videoTag;
	}
	public String getVideoName() {
		return videoName;
	}
	public String getActivityLotteryLabel() {
		return activityLotteryLabel;
	}
	public String getActivityLotteryTitle() {
		return activityLotteryTitle;
	}
	public String getSubjectName() {
		return subjectName;
	}
	public String getSubjectFlagUrl() {
		return subjectFlagUrl;
	}
}
