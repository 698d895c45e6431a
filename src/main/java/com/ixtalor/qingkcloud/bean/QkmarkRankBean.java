package com.ixtalor.qingkcloud.bean;

/**
 * 轻快号 qkmark/rankingList/getList
 */
public class QkmarkRankBean {
	private String qkMarkKey;
	private String qkMarkName;
	private String qkMarkLogoUrl;
	public String getQkMarkKey() {
		return qkMarkKey;
	}
	public String getQkMarkName() {
		return qkMarkName;
	}
	public String getQkMarkLogoUrl() {
		return qkMarkLogoUrl;
	}
}
