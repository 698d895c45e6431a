package com.ixtalor.qingkcloud.bean;

/**
 * 音频 audio/columnList、audio/recentAudioList
 */
public class AudioBean {
	private String audioId;
	private String audioName;
	private String contentType;
	private String audioImg;
	private String programType;
	private String SDUrl;
	private String columnId;
	private String showPv;
	private String channelName;
	private String playCount;
	private String isUsedImg;
	private String platformUrl;
	private String collectId;
	private String componentId;
	private String monthTime;
	private String coverImg;
	private String playTime;
	private String columnName;
	public String getAudioId() {
		return audioId;
	}
	public void setAudioId(String audioId) {
		this.audioId = audioId;
	}
	public String getAudioName() {
		return audioName;
	}
	public void setAudioName(String audioName) {
		this.audioName = audioName;
	}
	public String getContentType() {
		return contentType;
	}
	public String getAudioImg() {
		return audioImg;
	}
	public void setAudioImg(String audioImg) {
		this.audioImg = audioImg;
	}
	public String getProgramType() {
		return programType;
	}
	public void setProgramType(String programType) {
		this.programType = programType;
	}
	public void setSDUrl(String SDUrl) {
		this.SDUrl = SDUrl;
	}
	public String getColumnId() {
		return columnId;
	}
	public String getShowPv() {
		return showPv;
	}
	public String getChannelName() {
		return channelName;
	}
	public String getPlayCount() {
		return playCount;
	}
	public String getIsUsedImg() {
		return isUsedImg;
	}
	public String getPlatformUrl() {
		return platformUrl;
	}
	public void setPlatformUrl(String platformUrl) {
		this.platformUrl = platformUrl;
	}
	public String getCollectId() {
		return collectId;
	}
	public void setCollectId(String collectId) {
		this.collectId = collectId;
	}
	public String getComponentId() {
		return componentId;
	}
	public void setComponentId(String componentId) {
		this.componentId = componentId;
	}
	public String getMonthTime() {
		return monthTime;
	}
	public String getCoverImg() {
		return coverImg;
	}
	public String getPlayTime() {
		return playTime;
	}
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}
}
