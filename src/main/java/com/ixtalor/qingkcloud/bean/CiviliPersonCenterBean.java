package com.ixtalor.qingkcloud.bean;

public class CiviliPersonCenterBean {
	public String name;
	public int icon;
}
