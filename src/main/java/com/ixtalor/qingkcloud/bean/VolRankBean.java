package com.ixtalor.qingkcloud.bean;

/**
 * 志愿者排行 civilized/volunteer/rank
 */
public class VolRankBean {
	private String volImg;
	private String volActivityNum;
	private String volServiceDuration;
	private String volName;
	private String showFlag;
	public String getVolImg() {
		return volImg;
	}
	public String getVolActivityNum() {
		return volActivityNum;
	}
	public String getVolServiceDuration() {
		return volServiceDuration;
	}
	public String getVolName() {
		return volName;
	}
	public String getShowFlag() {
		return showFlag;
	}
}
