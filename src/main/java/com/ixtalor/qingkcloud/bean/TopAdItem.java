package com.ixtalor.qingkcloud.bean;

/**
 * 广告 ad/list
 */
public class TopAdItem {
	private String advImg;
	private String advName;
	private String clientUrl;
	private String advertisementId;
	private String hrefType;
	private String typeKey;
	public String getAdvImg() {
		return advImg;
	}
	public String getAdvName() {
		return advName;
	}
	public String getClientUrl() {
		return clientUrl;
	}
	public String getAdvertisementId() {
		return advertisementId;
	}
	public String getHrefType() {
		return hrefType;
	}
	public String getTypeKey() {
		return typeKey;
	}
}
