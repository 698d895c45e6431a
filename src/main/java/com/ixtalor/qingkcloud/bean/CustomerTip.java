package com.ixtalor.qingkcloud.bean;

/**
 * 节目预约（本地保存）
 */
public class CustomerTip {
	private String customeTipId;
	private String liveVideoName;
	private String programName;
	private String programType;
	private String imgUrl;
	private String liveTime;
	private String liveVideoId;
	private String createTime;
	public String getCustomeTipId() {
		return customeTipId;
	}
	public void setCustomeTipId(String customeTipId) {
		this.customeTipId = customeTipId;
	}
	public String getLiveVideoName() {
		return liveVideoName;
	}
	public void setLiveVideoName(String liveVideoName) {
		this.liveVideoName = liveVideoName;
	}
	public String getProgramName() {
		return programName;
	}
	public void setProgramName(String programName) {
		this.programName = programName;
	}
	public String getProgramType() {
		return programType;
	}
	public void setProgramType(String programType) {
		this.programType = programType;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getLiveTime() {
		return liveTime;
	}
	public void setLiveTime(String liveTime) {
		this.liveTime = liveTime;
	}
	public String getLiveVideoId() {
		return liveVideoId;
	}
	public void setLiveVideoId(String liveVideoId) {
		this.liveVideoId = liveVideoId;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
