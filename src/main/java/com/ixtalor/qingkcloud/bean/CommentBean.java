package com.ixtalor.qingkcloud.bean;

/**
 * 评论/回复 comment/list、reply/list
 */
public class CommentBean {
	private String commentId;
	private String content;
	private String customerImg;
	private String createTime;
	private String customerName;
	private String status;
	private String replyId;
	private String isPraise;
	private boolean canDel;
	private String floor;
	private boolean replyDeleted;
	private String replyContent;
	private String contentText;
	private String ipLocation;
	private String praiseCount;
	private String contentImg;
	private String score;
	private String cusName;
	public String getCommentId() {
		return commentId;
	}
	public String getContent() {
		return content;
	}
	public String getCustomerImg() {
		return customerImg;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getCustomerName() {
		return customerName;
	}
	public String getStatus() {
		return status;
	}
	public String getReplyId() {
		return replyId;
	}
	public String getIsPraise() {
		return isPraise;
	}
	public void setIsPraise(String isPraise) {
		this.isPraise = isPraise;
	}
	public boolean isCanDel() {
		return canDel;
	}
	public String getFloor() {
		return floor;
	}
	public boolean isReplyDeleted() {
		return replyDeleted;
	}
	public String getReplyContent() {
		return replyContent;
	}
	public String getContentText() {
		return contentText;
	}
	public String getIpLocation() {
		return ipLocation;
	}
	public String getPraiseCount() {
		return praiseCount;
	}
	public String getContentImg() {
		return contentImg;
	}
	public String getScore() {
		return score;
	}
	public String getCusName() {
		return cusName;
	}
}
