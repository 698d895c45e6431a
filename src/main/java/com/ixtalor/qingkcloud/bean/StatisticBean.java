package com.ixtalor.qingkcloud.bean;

/**
 * 数据上报配置 reportConfig/checkDataReport
 */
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
