package com.ixtalor.qingkcloud.bean;

/**
 * 我的点单 civilized/order/myList
 */
public class MyOrderInfoBean {
	private String orderId;
	public String getOrderId() {
		return orderId;
	}
}
