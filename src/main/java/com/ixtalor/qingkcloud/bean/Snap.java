package com.ixtalor.qingkcloud.bean;

/**
 * 拍客 snap/list、snap/detail
 */
public class Snap {
	private String snapId;
	private String snapNum;
	private String snapStatus;
	private String beginTime;
	private String endTime;
	private String snapTitle;
	private String snapDes;
	private String snapImg;
	private String isUsedImg;
	private String shareContent;
	private String platformUrl;
	private String snapContent;
	public String getSnapId() {
		return snapId;
	}
	public void setSnapId(String snapId) {
		this.snapId = snapId;
	}
	public String getSnapNum() {
		return snapNum;
	}
	public String getSnapStatus() {
		return snapStatus;
	}
	public String getBeginTime() {
		return beginTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public String getSnapTitle() {
		return snapTitle;
	}
	public String getSnapDes() {
		return snapDes;
	}
	public String getSnapImg() {
		return snapImg;
	}
	public String getIsUsedImg() {
		return isUsedImg;
	}
	public String getShareContent() {
		return shareContent;
	}
	public String getPlatformUrl() {
		return platformUrl;
	}
	public String getSnapContent() {
		return snapContent;
	}
}
