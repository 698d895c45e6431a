package com.ixtalor.qingkcloud.bean;

/**
 * 志愿者个人中心 civilized/volunteer/home
 */
public class CiviPersonBean {
	private String userName;
	private String myRank;
	private String serviceDuration;
	private String userImg;
	private int userType;
	public String getUserName() {
		return userName;
	}
	public String getMyRank() {
		return myRank;
	}
	public String getServiceDuration() {
		return serviceDuration;
	}
	public String getUserImg() {
		return userImg;
	}
	public int getUserType() {
		return userType;
	}
}
