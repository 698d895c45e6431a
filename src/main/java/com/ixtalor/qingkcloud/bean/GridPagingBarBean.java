package com.ixtalor.qingkcloud.bean;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import java.util.List;

/**
 * 首页布局：分页宫格 <gridPagingBar>
 */
public class GridPagingBarBean {
	private int columns;
	private int rows;
	private String bottomMargin;
	@XStreamImplicit(itemFieldName = "layoutBar")
	private List<LayoutBar> layoutBarList;
	public int getColumns() {
		return columns;
	}
	public int getRows() {
		return rows;
	}
	public String getBottomMargin() {
		return bottomMargin;
	}
	public List<LayoutBar> getLayoutBarList() {
		return layoutBarList;
	}
}
