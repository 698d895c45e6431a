package com.ixtalor.qingkcloud.bean;

/**
 * 报料
 */
public class ReportBean {
	private String platformUrl;
	public String getPlatformUrl() {
		return platformUrl;
	}
}
