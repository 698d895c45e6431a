package com.ixtalor.qingkcloud.bean;

/**
 * 留言 leaveMessage/list
 */
public class LeaveMessage {
	private String content;
	private String leaveMessageId;
	private String customerName;
	private String createTime;
	private String ipLocation;
	private String replyContent;
	private String customerImg;
	private String status;
	public String getContent() {
		return content;
	}
	public String getLeaveMessageId() {
		return leaveMessageId;
	}
	public String getCustomerName() {
		return customerName;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getIpLocation() {
		return ipLocation;
	}
	public String getReplyContent() {
		return replyContent;
	}
	public String getCustomerImg() {
		return customerImg;
	}
	public String getStatus() {
		return status;
	}
}
