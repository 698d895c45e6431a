package com.ixtalor.qingkcloud.bean;

public class RecommendCivilizationBean {
	private String actId;
	public String getActId() {
		return actId;
	}
}
