package com.ixtalor.qingkcloud.bean;

public class QkmarkRankBean {
	private String qkMarkKey;
	public String getQkMarkKey() {
		return qkMarkKey;
	}
}
