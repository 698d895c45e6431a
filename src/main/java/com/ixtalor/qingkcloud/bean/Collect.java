package com.ixtalor.qingkcloud.bean;

/**
 * 收藏 collect/list
 */
public class Collect {
	private String appId;
	private String collectId;
	private String programId;
	private String programName;
	private String programType;
	private String platformName;
	private String programImg;
	public String getAppId() {
		return appId;
	}
	public String getCollectId() {
		return collectId;
	}
}
