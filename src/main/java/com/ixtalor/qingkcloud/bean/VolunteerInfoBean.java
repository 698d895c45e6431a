package com.ixtalor.qingkcloud.bean;

import java.io.Serializable;

/**
 * 志愿者信息 civilized/volunteer/details
 */
public class VolunteerInfoBean implements Serializable {
	private String volName;
	private String volIdCard;
	private String volGender;
	private String volBirthday;
	private String volPolitical;
	private String volPhone;
	private String volImg;
	private String modifyFlag;
	private String serviceScore;
	private String serviceAppraise;
	public String getVolName() {
		return volName;
	}
	public void setVolName(String volName) {
		this.volName = volName;
	}
	public String getVolIdCard() {
		return volIdCard;
	}
	public void setVolIdCard(String volIdCard) {
		this.volIdCard = volIdCard;
	}
	public String getVolGender() {
		return volGender;
	}
	public void setVolGender(String volGender) {
		this.volGender = volGender;
	}
	public String getVolBirthday() {
		return volBirthday;
	}
	public void setVolBirthday(String volBirthday) {
		this.volBirthday = volBirthday;
	}
	public String getVolPolitical() {
		return volPolitical;
	}
	public void setVolPolitical(String volPolitical) {
		this.volPolitical = volPolitical;
	}
	public String getVolPhone() {
		return volPhone;
	}
	public void setVolPhone(String volPhone) {
		this.volPhone = volPhone;
	}
	public String getVolImg() {
		return volImg;
	}
	public String getModifyFlag() {
		return modifyFlag;
	}
	public String getServiceScore() {
		return serviceScore;
	}
	public String getServiceAppraise() {
		return serviceAppraise;
	}
}
