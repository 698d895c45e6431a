package com.ixtalor.qingkcloud.bean;

/**
 * 报料 report/myList
 */
public class ReportBean {
	private String title;
	private String createTime;
	private String platformUrl;
	public String getTitle() {
		return title;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getPlatformUrl() {
		return platformUrl;
	}
}
