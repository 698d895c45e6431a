package com.ixtalor.qingkcloud.bean;

/**
 * 我的帖子/回复 topic/moreMessage
 */
public class CircleMessageBean {
	private String platformUrl;
	private String topicId;
	private String floor;
	private String replyContent;
	private String createTime;
	private String topicTitle;
	private String customerImg;
	private String customerName;
	private String appName;
	public String getPlatformUrl() {
		return platformUrl;
	}
	public String getTopicId() {
		return topicId;
	}
	public String getFloor() {
		return floor;
	}
	public String getReplyContent() {
		return replyContent;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getTopicTitle() {
		return topicTitle;
	}
	public String getCustomerImg() {
		return customerImg;
	}
	public String getCustomerName() {
		return customerName;
	}
	public String getAppName() {
		return appName;
	}
}
