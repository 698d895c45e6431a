package com.ixtalor.qingkcloud.bean;

/**
 * 专题分组 subject/detail
 */
public class SubjectSubGroup {
	private String recomTitle;
	private String recomId;
	private String viewStyle;
	public String getRecomTitle() {
		return recomTitle;
	}
	public String getRecomId() {
		return recomId;
	}
	public String getViewStyle() {
		return viewStyle;
	}
}
