package com.ixtalor.qingkcloud.bean;

/**
 * 文明实践数据展示 civilized/statistic/mainPageInfo
 */
public class CiviliDataBean {
	public int volunteerNum;
	public int organNum;
	public String serverTime;
}
