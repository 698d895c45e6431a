package com.ixtalor.qingkcloud.bean;

import java.util.List;

/**
 * 点单详情 civilized/order/myDetails
 */
public class MyOrderVolunteerDetailsBean {
	private String orderKey;
	private String orderType;
	private String orderContent;
	private String orderStatus;
	private String orgName;
	private String orderPersonName;
	private String orderPersonPhone;
	private String orderAddress;
	private String houseNo;
	private String serviceBeginTime;
	private String serviceEndTime;
	private String orderTime;
	private String acceptedTime;
	private String completeTime;
	private String scoreStatus;
	private String scoreStyle;
	private String appraiseStatus;
	private List<VolunteerInfoBean> volunteers;
	public String getOrderKey() {
		return orderKey;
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
	public String getOrgName() {
		return orgName;
	}
	public String getOrderPersonName() {
		return orderPersonName;
	}
	public String getOrderPersonPhone() {
		return orderPersonPhone;
	}
	public String getOrderAddress() {
		return orderAddress;
	}
	public String getHouseNo() {
		return houseNo;
	}
	public String getServiceBeginTime() {
		return serviceBeginTime;
	}
	public String getServiceEndTime() {
		return serviceEndTime;
	}
	public String getOrderTime() {
		return orderTime;
	}
	public String getAcceptedTime() {
		return acceptedTime;
	}
	public String getCompleteTime() {
		return completeTime;
	}
	public String getScoreStatus() {
		return scoreStatus;
	}
	public String getScoreStyle() {
		return scoreStyle;
	}
	public String getAppraiseStatus() {
		return appraiseStatus;
	}
	public List<VolunteerInfoBean> getVolunteers() {
		return volunteers;
	}
}
