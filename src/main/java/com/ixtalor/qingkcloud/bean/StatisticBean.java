package com.ixtalor.qingkcloud.bean;

public class StatisticBean {
	private int reportFlag;
	private String areaCode;
	public int getReportFlag() {
		return reportFlag;
	}
	public String getAreaCode() {
		return areaCode;
	}
}
