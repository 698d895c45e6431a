package com.ixtalor.qingkcloud.bean;

public class CiviliDataBean {
	public int volunteerNum;
	public int organNum;
	public String serverTime;
}
