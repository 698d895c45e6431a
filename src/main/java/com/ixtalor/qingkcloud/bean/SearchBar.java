package com.ixtalor.qingkcloud.bean;

/**
 * 首页布局：搜索 <stationSearch>
 */
public class SearchBar {
	private String bottomMargin;
	public String getBottomMargin() {
		return bottomMargin;
	}
}
