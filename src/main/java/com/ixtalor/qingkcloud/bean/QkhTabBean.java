package com.ixtalor.qingkcloud.bean;

/**
 * 轻快号页签
 */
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
