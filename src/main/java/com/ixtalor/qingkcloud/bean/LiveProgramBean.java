package com.ixtalor.qingkcloud.bean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 直播频道 liveVideo/list
 */
public class LiveProgramBean {
	private String liveVideoId;
	private String liveVideoName;
	private String nowBroadcast;
	private String nextBroadcast;
	private String flagImg;
	private boolean isShow;
	private String programType;
	private String channelId;
	private String columnName;
	private String coverImg;
	private String desc;
	private String collectId;
	private String componentId;
	private String platformUrl;
	private String showPv;
	private String playCount;
	private String isUsedImg;
	private String SDUrl;
	private String HDUrl;
	private String superHDUrl;
	public String getLiveVideoId() {
		return liveVideoId;
	}
	public void setLiveVideoId(String liveVideoId) {
		this.liveVideoId = liveVideoId;
	}
	public String getLiveVideoName() {
		return liveVideoName;
	}
	public String getFlagImg() {
		return flagImg;
	}
	public boolean getIsShow() {
		return isShow;
	}
	public void setProgramType(String programType) {
		this.programType = programType;
	}
	public String getChannelId() {
		return channelId;
	}
	public String getColumnName() {
		return columnName;
	}
	public String getCoverImg() {
		return coverImg;
	}
	public String getDesc() {
		return desc;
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
	public String getPlatformUrl() {
		return platformUrl;
	}
	public String getShowPv() {
		return showPv;
	}
	public String getPlayCount() {
		return playCount;
	}
	public String getIsUsedImg() {
		return isUsedImg;
	}
	public String getSDUrl() {
		return SDUrl;
	}
	public String getHDUrl() {
		return HDUrl;
	}
	public String getSuperHDUrl() {
		return superHDUrl;
	}
	public List<String> getFiveDays() {//今天起五天的日期
		List<String> days = new ArrayList<String>();
		Calendar calendar = Calendar.getInstance();
		for (int i = 0; i < 5; i++) {
			days.add(new SimpleDateFormat("MM-dd").format(calendar.getTime()));
			calendar.add(Calendar.DATE, 1);
		}
		return days;
	}
}
