package com.ixtalor.qingkcloud.bean;

/**
 * 浏览历史 customerVisit/list
 */
public class CustomerVisit {
	private String platformName;
	private String programId;
	private String programType;
	private String programImg;
	private String visitiTime;
	private String programName;
	private String appId;
	public void setPlatformName(String platformName) {
		this.platformName = platformName;
	}
	public String getProgramId() {
		return programId;
	}
	public void setProgramId(String programId) {
		this.programId = programId;
	}
	public String getProgramType() {
		return programType;
	}
	public void setProgramType(String programType) {
		this.programType = programType;
	}
	public void setProgramImg(String programImg) {
		this.programImg = programImg;
	}
	public String getVisitiTime() {
		return visitiTime;
	}
	public void setVisitiTime(String visitiTime) {
		this.visitiTime = visitiTime;
	}
	public String getProgramName() {
		return programName;
	}
	public void setProgramName(String programName) {
		this.programName = programName;
	}
	public String getAppId() {
		return appId;
	}
}
