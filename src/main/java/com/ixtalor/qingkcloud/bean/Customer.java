package com.ixtalor.qingkcloud.bean;

import java.io.Serializable;

/**
 * 登录用户 customer/login、customer/detail
 */
public class Customer implements Serializable {
	private Body body;
	private String customerId;
	private String customerImg;
	private String score;
	private String qq;
	private String sina;
	private String wechat;
	public Body getBody() {
		return body;
	}
	public String getCustomerId() {
		return customerId;
	}
	public String getCustomerImg() {
		return customerImg;
	}
	public String getScore() {
		return score;
	}
	public String getQq() {
		return qq;
	}
	public String getSina() {
		return sina;
	}
	public String getWechat() {
		return wechat;
	}
}
