package com.ixtalor.qingkcloud.bean;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import java.util.List;

/**
 * 首页布局：宫格 <layoutBar>
 */
public class LayoutBar {
	private int columns;
	private int rows;
	private String totalpage;
	private String showCellSpace;
	private String bottomMargin;
	@XStreamImplicit(itemFieldName = "layout")
	private List<Layout> layoutList;
	public int getColumns() {
		return columns;
	}
	public void setColumns(int columns) {
		this.columns = columns;
	}
	public int getRows() {
		return rows;
	}
	public void setRows(int rows) {
		this.rows = rows;
	}
	public String getTotalpage() {
		return totalpage;
	}
	public String getShowCellSpace() {
		return showCellSpace;
	}
	public String getBottomMargin() {
		return bottomMargin;
	}
	public List<Layout> getLayoutList() {
		return layoutList;
	}
	public static class Layout {
		private String name;
		private String img;
		private String targetUrl;
		private String recommendType;
		private String position;
		private String style;
		private String fontColor;
		private String fontSize;
		private String namePosition;
		private String layoutBgcolor;
		private String coordinate;
		public String getName() {
			return name;
		}
		public String getImg() {
			return img;
		}
		public String getTargetUrl() {
			return targetUrl;
		}
		public String getRecommendType() {
			return recommendType;
		}
		public String getPosition() {
			return position;
		}
		public String getStyle() {
			return style;
		}
		public String getFontColor() {
			return fontColor;
		}
		public String getFontSize() {
			return fontSize;
		}
		public String getNamePosition() {
			return namePosition;
		}
		public String getLayoutBgcolor() {
			return layoutBgcolor;
		}
		public String getCoordinate() {
			return coordinate;
		}
	}
}
