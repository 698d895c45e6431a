package com.ixtalor.qingkcloud.bean;

public class MyActListBean {
	private String actId;
	public String getActId() {
		return actId;
	}
}
