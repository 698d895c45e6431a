package com.ixtalor.qingkcloud.bean;

/**
 * 轻快号资讯 qkmark/content/microblogList
 */
public class QkhInfomationBean {
	private String microblogKey;
	public String getMicroblogKey() {
		return microblogKey;
	}
}
