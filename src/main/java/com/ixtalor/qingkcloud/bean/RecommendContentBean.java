package com.ixtalor.qingkcloud.bean;

/**
 * 推荐内容 home/recommendList、subject/recomList
 */
public class RecommendContentBean {
	private String liveVideoId;
	private String programType;
	private String programId;
	private String programName;
	private String programImg;
	private String url;
	private String hotId;
	private String appId;
	private String mallUrl;
	private String liveVideoName;
	private boolean isShow;
	private String nextBroadcast;
	private String flagImg;
	private String fullTime;
	private String publishTime;
	private String name;
	private String images;
	private String price;
	private String mprice;
	private String isSeckill;
	private String hotTitle;
	private String hotImg;
	private String hotTarget;
	private String hotSite;
	private String appName;
	private String appIcon;
	private String columnName;
	public String getLiveVideoId() {
		return liveVideoId;
	}
	public String getProgramType() {
		return programType;
	}
	public String getProgramId() {
		return programId;
	}
	public String getProgramName() {
		return programName;
	}
	public String getProgramImg() {
		return programImg;
	}
	public String getUrl() {
		return url;
	}
	public String getHotId() {
		return hotId;
	}
	public String getAppId() {
		return appId;
	}
	public String getMallUrl() {
		return mallUrl;
	}
	public String getLiveVideoName() {
		return liveVideoName;
	}
	public String getFlagImg() {
		return flagImg;
	}
	public String getPublishTime() {
		return publishTime;
	}
	public String getName() {
		return name;
	}
	public String getImages() {
		return images;
	}
	public String getPrice() {
		return price;
	}
	public String getHotTitle() {
		return hotTitle;
	}
	public String getHotImg() {
		return hotImg;
	}
	public String getHotSite() {
		return hotSite;
	}
	public String getAppName() {
		return appName;
	}
	public String getAppIcon() {
		return appIcon;
	}
	public String getNextBroadcast() {
		return nextBroadcast;
	}
}
