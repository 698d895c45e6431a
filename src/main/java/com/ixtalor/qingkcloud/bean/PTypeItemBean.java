package com.ixtalor.qingkcloud.bean;

public class PTypeItemBean {
	private String programTypeId;
	private String itemsName;
	public String getProgramTypeId() {
		return programTypeId;
	}
	public String getItemsName() {
		return itemsName;
	}
}
