package com.ixtalor.qingkcloud.bean;

public class SearchBar {
	private String bottomMargin;
	public String getBottomMargin() {
		return bottomMargin;
	}
}
