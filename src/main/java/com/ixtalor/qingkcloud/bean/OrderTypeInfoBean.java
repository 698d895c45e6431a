package com.ixtalor.qingkcloud.bean;

/**
 * 点单类型 programType/selectOption（itemsType=23）
 */
public class OrderTypeInfoBean {
	private String itemsName;
	private String programTypeId;
	public String getItemsName() {
		return itemsName;
	}
	public void setItemsName(String itemsName) {
		this.itemsName = itemsName;
	}
	public String getProgramTypeId() {
		return programTypeId;
	}
	public void setProgramTypeId(String programTypeId) {
		this.programTypeId = programTypeId;
	}
	/** 选择器（Android-PickerView）显示的名称 */
	@Override
	public String toString() {
		return itemsName;
	}
}
