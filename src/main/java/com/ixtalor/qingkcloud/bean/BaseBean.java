package com.ixtalor.qingkcloud.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import java.util.List;

/**
 * 首页布局xml（checkUpdate的layout）的根节点
 */
@XStreamAlias("root")
public class BaseBean {
	private ThemeBar themeBar;
	private TitleBar titleBar;
	private TopNavBar topnavbar;
	@XStreamAlias("bottomnavbar")
	private RecomNavBar recomNavBar;
	@XStreamAlias("linkagebar")
	private LinkageBar linkageBar;
	private SearchBar stationSearch;
	@XStreamImplicit(itemFieldName = "adBar")
	private List<ADBar> adBarList;
	@XStreamImplicit(itemFieldName = "singleAdBar")
	private List<ADBar> singleAdBarList;
	@XStreamImplicit(itemFieldName = "recommendcontent")
	private List<RecommendBar> recommendList;
	@XStreamImplicit(itemFieldName = "qingkhaorecomend")
	private List<RecommendBar> qingkhaoRecomend;
	@XStreamImplicit(itemFieldName = "hotspotbar")
	private List<RecommendBar> hotspotbarList;
	@XStreamImplicit(itemFieldName = "navrecombar")
	private List<RecommendBar> navrecombarList;
	@XStreamAlias("circlerecommendcontent")
	private RecommendBar circleRecommendContent;
	@XStreamImplicit(itemFieldName = "announcementBar")
	private List<AnnouncementBar> announcementBarList;
	@XStreamImplicit(itemFieldName = "layoutBar")
	private List<LayoutBar> layoutBarList;
	@XStreamImplicit(itemFieldName = "gridPagingBar")
	private List<GridPagingBarBean> gridPagingBarList;
	@XStreamImplicit(itemFieldName = "civilizationactivityrecommend")
	private List<RecommendBar> civilizationaRecommend;
	@XStreamImplicit(itemFieldName = "shujuzhanshirecommend")
	private List<RecommendBar> shujuzhanshiRecommend;
	public ThemeBar getThemeBar() {
		return themeBar;
	}
	public TitleBar getTitleBar() {
		return titleBar;
	}
	public TopNavBar getTopnavbar() {
		return topnavbar;
	}
	public RecomNavBar getRecomNavBar() {
		return recomNavBar;
	}
	public LinkageBar getLinkageBar() {
		return linkageBar;
	}
	public SearchBar getStationSearch() {
		return stationSearch;
	}
	public List<ADBar> getAdBarList() {
		return adBarList;
	}
	public List<ADBar> getSingleAdBarList() {
		return singleAdBarList;
	}
	public List<RecommendBar> getRecommendList() {
		return recommendList;
	}
	public List<RecommendBar> getQingkhaoRecomend() {
		return qingkhaoRecomend;
	}
	public List<RecommendBar> getHotspotbarList() {
		return hotspotbarList;
	}
	public List<RecommendBar> getNavrecombarList() {
		return navrecombarList;
	}
	public RecommendBar getCircleRecommendContent() {
		return circleRecommendContent;
	}
	public List<AnnouncementBar> getAnnouncementBarList() {
		return announcementBarList;
	}
	public List<LayoutBar> getLayoutBarList() {
		return layoutBarList;
	}
	public List<GridPagingBarBean> getGridPagingBarList() {
		return gridPagingBarList;
	}
	public List<RecommendBar> getCivilizationaRecommend() {
		return civilizationaRecommend;
	}
	public List<RecommendBar> getShujuzhanshiRecommend() {
		return shujuzhanshiRecommend;
	}
}
