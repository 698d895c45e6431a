package com.ixtalor.qingkcloud.bean;

public class TimeBean {
	private Body body;
	public Body getBody() {
		return body;
	}
}
