package com.ixtalor.qingkcloud.bean;

/**
 * 个人中心菜单项
 */
public class CiviliPersonCenterBean {
	public String name;
	public int icon;
}
