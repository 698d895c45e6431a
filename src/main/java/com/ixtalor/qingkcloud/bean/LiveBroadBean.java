package com.ixtalor.qingkcloud.bean;

/**
 * 现场直播 modern/list、modern/detail
 */
public class LiveBroadBean {
	private String modernImg;
	private String playNum;
	private String modernStatus;
	private String type;
	private String modernStartTime;
	private String modernWatchCheck;
	private String modernTitle;
	private String modernId;
	private String videoId;
	private boolean locked;
	private boolean directView;
	private String praiseNum;
	private String showPv;
	private String numType;
	private String visitNum;
	private String smallImg;
	private String platformUrl;
	private String lastTime;
	private String count;
	private String latestTime;
	private String itemsCount;
	private String modernEndTime;
	public String getModernImg() {
		return modernImg;
	}
	public String getPlayNum() {
		return playNum;
	}
	public String getModernStatus() {
		return modernStatus;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getModernStartTime() {
		return modernStartTime;
	}
	public String getModernWatchCheck() {
		return modernWatchCheck;
	}
	public String getModernTitle() {
		return modernTitle;
	}
	public String getModernId() {
		return modernId;
	}
	public void setModernId(String modernId) {
		this.modernId = modernId;
	}
	public String getVideoId() {
		return videoId;
	}
	public boolean isLocked() {
		return locked;
	}
	public boolean isDirectView() {
		return directView;
	}
	public String getPraiseNum() {
		return praiseNum;
	}
	public void setPraiseNum(String praiseNum) {
		this.praiseNum = praiseNum;
	}
	public String getShowPv() {
		return showPv;
	}
	public String getNumType() {
		return numType;
	}
	public String getVisitNum() {
		return visitNum;
	}
	public String getSmallImg() {
		return smallImg;
	}
	public String getPlatformUrl() {
		return platformUrl;
	}
	public String getLastTime() {
		return lastTime;
	}
	public String getCount() {
		return count;
	}
	public String getLatestTime() {
		return latestTime;
	}
	public String getItemsCount() {
		return itemsCount;
	}
}
