package com.ixtalor.qingkcloud.bean;

public class UrlBean {
	private String url_short;
	public String getUrl_short() {
		return url_short;
	}
}
