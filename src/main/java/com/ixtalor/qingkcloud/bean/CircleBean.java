package com.ixtalor.qingkcloud.bean;

/**
 * 圈子 circel/list、circel/detail、circel/zhuzhanRecommend
 */
public class CircleBean {
	private String circelName;
	private String circelId;
	private String topicCount;
	private String circelImg;
	private String programId;
	private String customerPublish;
	private String isUsedImg;
	private String platformUrl;
	private String circleDescription;
	private String replyCount;
	public String getCircelName() {
		return circelName;
	}
	public String getCircelId() {
		return circelId;
	}
	public String getTopicCount() {
		return topicCount;
	}
	public String getCircelImg() {
		return circelImg;
	}
	public String getProgramId() {
		return programId;
	}
	public String getCustomerPublish() {
		return customerPublish;
	}
	public String getIsUsedImg() {
		return isUsedImg;
	}
	public String getPlatformUrl() {
		return platformUrl;
	}
	public String getCircleDescription() {
		return circleDescription;
	}
	public String getReplyCount() {
		return replyCount;
	}
}
