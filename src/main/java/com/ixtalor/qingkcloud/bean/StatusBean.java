package com.ixtalor.qingkcloud.bean;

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
