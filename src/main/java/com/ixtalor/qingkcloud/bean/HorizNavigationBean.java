package com.ixtalor.qingkcloud.bean;

import java.io.Serializable;

/**
 * 横向导航 navigationbar/list
 */
public class HorizNavigationBean implements Serializable {
	private String appComponentKey;
	private String title;
	private boolean selected;
	public String getAppComponentKey() {
		return appComponentKey;
	}
	public String getTitle() {
		return title;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
