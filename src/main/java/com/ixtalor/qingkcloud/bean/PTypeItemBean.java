package com.ixtalor.qingkcloud.bean;

/**
 * 分类选项 programType/selectOption
 */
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
