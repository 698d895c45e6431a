package com.ixtalor.qingkcloud.bean;

/**
 * 轻快号资讯 qkmark/content/microblogList
 */
public class QkhInfomationBean {
	private String microblogKey;
	private String microblogName;
	private String microblogImg;
	private String qkMarkName;
	private String publishTime;
	public String getMicroblogKey() {
		return microblogKey;
	}
	public String getMicroblogName() {
		return microblogName;
	}
	public String getMicroblogImg() {
		return microblogImg;
	}
	public String getQkMarkName() {
		return qkMarkName;
	}
	public String getPublishTime() {
		return publishTime;
	}
}
