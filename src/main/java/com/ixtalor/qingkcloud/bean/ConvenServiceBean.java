package com.ixtalor.qingkcloud.bean;

/**
 * 第三方服务 thirdParty/detail
 */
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
