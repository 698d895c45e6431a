package com.ixtalor.qingkcloud.bean;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import java.util.List;

/**
 * 首页布局：推荐栏 <recommendcontent>等
 */
public class RecommendBar {
	private String position;
	private String recommendType;
	private String title;
	private String style;
	private String maxRow;
	private String more;
	private String bottomMargin;
	@XStreamImplicit(itemFieldName = "content")
	private List<Content> contentList;
	public String getPosition() {
		return position;
	}
	public String getRecommendType() {
		return recommendType;
	}
	public void setRecommendType(String recommendType) {
		this.recommendType = recommendType;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getStyle() {
		return style;
	}
	public String getMaxRow() {
		return maxRow;
	}
	public String getMore() {
		return more;
	}
	public void setMore(String more) {
		this.more = more;
	}
	public String getBottomMargin() {
		return bottomMargin;
	}
	public List<Content> getContentList() {
		return contentList;
	}
	public static class Content {
		private String programName;
		private String programImg;
		public String getProgramName() {
			return programName;
		}
		public String getProgramImg() {
			return programImg;
		}
	}
}
