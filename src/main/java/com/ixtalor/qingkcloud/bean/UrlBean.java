package com.ixtalor.qingkcloud.bean;

/**
 * 短链接 common/shortURL
 */
public class UrlBean {
	private String url_short;
	public String getUrl_short() {
		return url_short;
	}
}
