package com.ixtalor.qingkcloud.bean;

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
