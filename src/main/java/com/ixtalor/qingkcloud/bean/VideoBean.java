package com.ixtalor.qingkcloud.bean;

public class VideoBean {
	private String type;
	private String SDUrl;
	private String score;
	private String columnId;
	private String showPv;
	private String audioId;
	private String monthTime;
	private String videoId;
	private String containsQkMall;
	private String isGrouping;
	private String videoImg;
	private String programType;
	private String channelId;
	private String componentId;
	private String programId;
	private String collectId;
	private String videoName;
	private String platformUrl;
	private String audioName;
	private String playCount;
	private String videoDescription;
	private int currentPos;
	private int currentPercent;
	private int moudleType;
	private String defaultUrl;
	private String isUsedImg;
	private String flagImg;
	private String coverImg;
	private String numString;
	private String videoStatus;
	private String cacheKey;
	private String playTime;
	private String praiseNum;
	private String columnName;
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getSDUrl() {
		return SDUrl;
	}
	public String getScore() {
		return score;
	}
	public String getColumnId() {
		return columnId;
	}
	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}
	public String getShowPv() {
		return showPv;
	}
	public void setShowPv(String showPv) {
		this.showPv = showPv;
	}
	public String getAudioId() {
		return audioId;
	}
	public String getMonthTime() {
		return monthTime;
	}
	public String getVideoId() {
		return videoId;
	}
	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}
	public String getContainsQkMall() {
		return containsQkMall;
	}
	public String getIsGrouping() {
		return isGrouping;
	}
	public void setIsGrouping(String isGrouping) {
		this.isGrouping = isGrouping;
	}
	public String getVideoImg() {
		return videoImg;
	}
	public String getProgramType() {
		return programType;
	}
	public void setProgramType(String programType) {
		this.programType = programType;
	}
	public String getChannelId() {
		return channelId;
	}
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	public String getComponentId() {
		return componentId;
	}
	public String getProgramId() {
		return programId;
	}
	public String getCollectId() {
		return collectId;
	}
	public void setCollectId(String collectId) {
		this.collectId = collectId;
	}
	public String getVideoName() {
		return videoName;
	}
	public String getPlatformUrl() {
		return platformUrl;
	}
	public void setPlatformUrl(String platformUrl) {
		this.platformUrl = platformUrl;
	}
	public String getAudioName() {
		return audioName;
	}
	public String getPlayCount() {
		return playCount;
	}
	public String getVideoDescription() {
		return videoDescription;
	}
	public int getCurrentPos() {
		return currentPos;
	}
	public int getCurrentPercent() {
		return currentPercent;
	}
	public void setCurrentPercent(int currentPercent) {
		this.currentPercent = currentPercent;
	}
	public void setMoudleType(int moudleType) {
		this.moudleType = moudleType;
	}
	public String getDefaultUrl() {
		return defaultUrl;
	}
	public String getIsUsedImg() {
		return isUsedImg;
	}
	public String getFlagImg() {
		return flagImg;
	}
	public String getCoverImg() {
		return coverImg;
	}
	public String getNumString() {
		return numString;
	}
	public void setNumString(String numString) {
		this.numString = numString;
	}
	public String getVideoStatus() {
		return videoStatus;
	}
	public void setVideoStatus(String videoStatus) {
		this.videoStatus = videoStatus;
	}
	public String getCacheKey() {
		return cacheKey;
	}
	public String getPlayTime() {
		return playTime;
	}
	public String getPraiseNum() {
		return praiseNum;
	}
}
