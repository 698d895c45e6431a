package com.ixtalor.qingkcloud.bean;

/**
 * 服务器时间 common/time
 */
public class TimeBean {
	private Body body;
	public Body getBody() {
		return body;
	}
}
