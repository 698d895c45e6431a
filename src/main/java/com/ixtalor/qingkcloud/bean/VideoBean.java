package com.ixtalor.qingkcloud.bean;

/**
 * 视频/音频节目 video/list、video/columnList、{type}/monthList
 */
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
	private String channelName;
	private String HDUrl;
	private String superHDUrl;
	private String contentType;
	private String beginTime;
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getSDUrl() {
		return SDUrl;
	}
	public void setSDUrl(String SDUrl) {
		this.SDUrl = SDUrl;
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
	public void setAudioId(String audioId) {
		this.audioId = audioId;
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
	public void setVideoImg(String videoImg) {
		this.videoImg = videoImg;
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
	public void setComponentId(String componentId) {
		this.componentId = componentId;
	}
	public String getProgramId() {
		return programId;
	}
	public void setProgramId(String programId) {
		this.programId = programId;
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
	public void setVideoName(String videoName) {
		this.videoName = videoName;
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
	public void setAudioName(String audioName) {
		this.audioName = audioName;
	}
	public String getPlayCount() {
		return playCount;
	}
	public void setPlayCount(String playCount) {
		this.playCount = playCount;
	}
	public String getVideoDescription() {
		return videoDescription;
	}
	public int getCurrentPos() {
		return currentPos;
	}
	public void setCurrentPos(int currentPos) {
		this.currentPos = currentPos;
	}
	public int getCurrentPercent() {
		return currentPercent;
	}
	public void setCurrentPercent(int currentPercent) {
		this.currentPercent = currentPercent;
	}
	public int getMoudleType() {
		return moudleType;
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
	public void setIsUsedImg(String isUsedImg) {
		this.isUsedImg = isUsedImg;
	}
	public String getFlagImg() {
		return flagImg;
	}
	public void setFlagImg(String flagImg) {
		this.flagImg = flagImg;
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
	public void setCacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
	}
	public String getPlayTime() {
		return playTime;
	}
	public void setPlayTime(String playTime) {
		this.playTime = playTime;
	}
	public String getPraiseNum() {
		return praiseNum;
	}
	public void setPraiseNum(String praiseNum) {
		this.praiseNum = praiseNum;
	}
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	public void setHDUrl(String HDUrl) {
		this.HDUrl = HDUrl;
	}
	public void setSuperHDUrl(String superHDUrl) {
		this.superHDUrl = superHDUrl;
	}
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}
}
