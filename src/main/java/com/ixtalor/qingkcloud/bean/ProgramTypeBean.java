package com.ixtalor.qingkcloud.bean;

/**
 * 栏目分类 programType/list
 */
public class ProgramTypeBean {
	private String programTypeId;
	private String itemsName;
	private String flagImg;
	public String getProgramTypeId() {
		return programTypeId;
	}
	public void setProgramTypeId(String programTypeId) {
		this.programTypeId = programTypeId;
	}
	public String getItemsName() {
		return itemsName;
	}
	public void setItemsName(String itemsName) {
		this.itemsName = itemsName;
	}
	public String getFlagImg() {
		return flagImg;
	}
}
