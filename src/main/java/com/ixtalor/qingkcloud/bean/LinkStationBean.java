package com.ixtalor.qingkcloud.bean;

/**
 * 联动站点 linkageCircle/circleList
 */
public class LinkStationBean {
	private String appInformationKey;
	private String logo;
	private String chineseName;
	public String getAppInformationKey() {
		return appInformationKey;
	}
	public String getLogo() {
		return logo;
	}
	public String getChineseName() {
		return chineseName;
	}
}
