package com.ixtalor.qingkcloud.bean;

/**
 * 筛选状态
 */
public class StatusBean {
	private String name;
	private boolean selected;
	public String getName() {
		return name;
	}
	public boolean isSelected() {
		return selected;
	}
}
