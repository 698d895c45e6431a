package com.ixtalor.qingkcloud.bean;

public class OrderTypeInfoBean {
	private String itemsName;
	private String programTypeId;
	public String getItemsName() {
		return itemsName;
	}
	public String getProgramTypeId() {
		return programTypeId;
	}
}
