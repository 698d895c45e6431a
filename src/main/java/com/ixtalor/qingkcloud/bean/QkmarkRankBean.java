package com.ixtalor.qingkcloud.bean;

/**
 * 轻快号 qkmark/rankingList/getList
 */
public class QkmarkRankBean {
	private String qkMarkKey;
	public String getQkMarkKey() {
		return qkMarkKey;
	}
}
