package com.ixtalor.qingkcloud.bean;

public class ConvenServiceBean {
	private String enabled;
	private String url;
	public String getEnabled() {
		return enabled;
	}
	public String getUrl() {
		return url;
	}
}
