package com.ixtalor.qingkcloud.bean;

/**
 * 节目单 liveVideo/broadcast、liveVideo/recentBroadcast
 */
public class BroadcastProgramRealation {
	private String programName;
	private String liveTime;
	private String broadcastID;
	private String isCanTip;
	private String isTip;
	private String isNowBroadcast;
	private String isNextBroadcast;
	public String getProgramName() {
		return programName;
	}
	public String getLiveTime() {
		return liveTime;
	}
	public String getBroadcastID() {
		return broadcastID;
	}
	public void setIsCanTip(String isCanTip) {
		this.isCanTip = isCanTip;
	}
	public String getIsTip() {
		return isTip;
	}
	public void setIsTip(String isTip) {
		this.isTip = isTip;
	}
	public String getIsNowBroadcast() {
		return isNowBroadcast;
	}
	public String getIsNextBroadcast() {
		return isNextBroadcast;
	}
}
