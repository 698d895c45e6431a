package com.ixtalor.qingkcloud.bean;

/**
 * 消息 message/list、message/messageList
 */
public class NotificationMessage {
	private String messageType;
	private String hasUnread;
	private String content;
	private String createTime;
	private String type;
	private String wapUrl;
	private String programId;
	public String getMessageType() {
		return messageType;
	}
	public String getHasUnread() {
		return hasUnread;
	}
	public String getContent() {
		return content;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getType() {
		return type;
	}
	public String getWapUrl() {
		return wapUrl;
	}
	public String getProgramId() {
		return programId;
	}
}
