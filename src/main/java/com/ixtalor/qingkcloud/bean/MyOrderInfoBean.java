package com.ixtalor.qingkcloud.bean;

/**
 * 我的点单 civilized/order/myList
 */
public class MyOrderInfoBean {
	private String orderId;
	private String orderType;
	private String orderContent;
	private String orderStatus;
	private String orderTime;
	public String getOrderId() {
		return orderId;
	}
	public String getOrderType() {
		return orderType;
	}
	public String getOrderContent() {
		return orderContent;
	}
	public String getOrderStatus() {
		return orderStatus;
	}
	public String getOrderTime() {
		return orderTime;
	}
}
