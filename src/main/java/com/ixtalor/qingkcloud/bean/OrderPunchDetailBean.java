package com.ixtalor.qingkcloud.bean;

/**
 * 服务打卡详情 civilized/order/myServiceDetail
 */
public class OrderPunchDetailBean {
	private String punchStartTime;
	private String orderPersonName;
	private String orderPersonPhone;
	private String orderAddress;
	private String houseNo;
	private String serviceBeginTime;
	private String serviceEndTime;
	private String orderType;
	private String orderContent;
	private String scoreStyle;
	private String orderStatus;
	private String appraiseStatus;
	private String serviceAppraise;
	private String scoreStatus;
	private String serviceScore;
	private String orderTime;
	private String acceptedTime;
	private String completeTime;
	private String punchFlag;
	private String punchEndTime;
	private String longitudeAndLatitude;
	private String punchStartAddress;
	private String punchEndAddress;
	public String getPunchStartTime() {
		return punchStartTime;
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
	public String getOrderType() {
		return orderType;
	}
	public String getOrderContent() {
		return orderContent;
	}
	public String getScoreStyle() {
		return scoreStyle;
	}
	public String getOrderStatus() {
		return orderStatus;
	}
	public String getAppraiseStatus() {
		return appraiseStatus;
	}
	public String getServiceAppraise() {
		return serviceAppraise;
	}
	public String getScoreStatus() {
		return scoreStatus;
	}
	public String getServiceScore() {
		return serviceScore;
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
	public String getPunchFlag() {
		return punchFlag;
	}
	public String getPunchEndTime() {
		return punchEndTime;
	}
	public String getLongitudeAndLatitude() {
		return longitudeAndLatitude;
	}
	public String getPunchStartAddress() {
		return punchStartAddress;
	}
	public String getPunchEndAddress() {
		return punchEndAddress;
	}
}
