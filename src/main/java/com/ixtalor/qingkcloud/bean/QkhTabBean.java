package com.ixtalor.qingkcloud.bean;

public class QkhTabBean {
	private String tabName;
	private int tabType;
	public String getTabName() {
		return tabName;
	}
	public void setTabName(String tabName) {
		this.tabName = tabName;
	}
	public int getTabType() {
		return tabType;
	}
	public void setTabType(int tabType) {
		this.tabType = tabType;
	}
}
