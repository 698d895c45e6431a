package com.ixtalor.qingkcloud.bean;

public class MyOrderInfoBean {
	private String orderId;
	public String getOrderId() {
		return orderId;
	}
}
