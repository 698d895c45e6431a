package com.ixtalor.qingkcloud.bean;

/**
 * 抽奖 lottery/list、lottery/myList
 */
public class LotteryBean {
	private Body body;
	private String lotteryId;
	private String luckyLotteryId;
	private String title;
	private String status;
	private String beginTime;
	private String endTime;
	private String flagImg;
	private String prizeTitle;
	private String platformName;
	private String expiryBeginTime;
	private String expiryEndTime;
	private String prizeStatus;
	private String prizeImg;
	public Body getBody() {
		return body;
	}
	public void setLotteryId(String lotteryId) {
		this.lotteryId = lotteryId;
	}
	public String getLuckyLotteryId() {
		return luckyLotteryId;
	}
}
