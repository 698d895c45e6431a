package com.ixtalor.qingkcloud.bean;

/**
 * 协议未读 privacy/unreadList
 */
public class PrivacyUnreadBean {
	private int type;
	private int readedFlag;
	public int getType() {
		return type;
	}
	public int getReadedFlag() {
		return readedFlag;
	}
}
