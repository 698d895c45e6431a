package com.ixtalor.qingkcloud.bean;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import java.util.List;

public class GridPagingBarBean {
	private String columns;
	private String rows;
	private String bottomMargin;
	@XStreamImplicit(itemFieldName = "layoutBar")
	private List<LayoutBar> layoutBarList;
	public String getColumns() {
		return columns;
	}
	public String getRows() {
		return rows;
	}
	public String getBottomMargin() {
		return bottomMargin;
	}
	public List<LayoutBar> getLayoutBarList() {
		return layoutBarList;
	}
}
