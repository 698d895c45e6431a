package com.ixtalor.qingkcloud.bean;

public class ReportBean {
	private String platformUrl;
	public String getPlatformUrl() {
		return platformUrl;
	}
}
