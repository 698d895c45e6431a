package com.ixtalor.qingkcloud.bean;

public class QkhInfomationBean {
	private String microblogKey;
	public String getMicroblogKey() {
		return microblogKey;
	}
}
