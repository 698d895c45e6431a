package com.ixtalor.qingkcloud.bean;

/**
 * 帖子 topic/list、topic/detail
 */
public class Topic {
	private String topicId;
	private String score;
	private String platformUrl;
	private String programId;
	private String status;
	private String circelName;
	private String circelImg;
	private String canDel;
	private String topicTitle;
	private int showVisit;
	private String visitCount;
	private String isPraise;
	private String praiseCount;
	private String customerName;
	private String customerImg;
	private String createTime;
	private String topicType;
	private String contentText;
	private String contentImg;
	private String circelId;
	public String getTopicId() {
		return topicId;
	}
	public String getScore() {
		return score;
	}
	public String getPlatformUrl() {
		return platformUrl;
	}
	public String getProgramId() {
		return programId;
	}
	public String getStatus() {
		return status;
	}
	public String getCircelName() {
		return circelName;
	}
	public String getCircelImg() {
		return circelImg;
	}
	public String getCanDel() {
		return canDel;
	}
	public String getTopicTitle() {
		return topicTitle;
	}
	public int getShowVisit() {
		return showVisit;
	}
	public String getVisitCount() {
		return visitCount;
	}
	public String getIsPraise() {
		return isPraise;
	}
	public String getPraiseCount() {
		return praiseCount;
	}
	public String getCustomerName() {
		return customerName;
	}
	public String getCustomerImg() {
		return customerImg;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getTopicType() {
		return topicType;
	}
	public String getContentText() {
		return contentText;
	}
	public String getContentImg() {
		return contentImg;
	}
	public String getCircelId() {
		return circelId;
	}
}
