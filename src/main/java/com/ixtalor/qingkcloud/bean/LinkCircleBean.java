package com.ixtalor.qingkcloud.bean;

import java.util.List;

/**
 * 联动圈 linkageCircle/circleList
 */
public class LinkCircleBean {
	private String appInformationKey;
	private String chineseName;
	private String logo;
	private String linkageNum;
	private int linkageFlag;
	private List<LinkageListBean> linkageList;
	public String getAppInformationKey() {
		return appInformationKey;
	}
	public String getChineseName() {
		return chineseName;
	}
	public String getLogo() {
		return logo;
	}
	public String getLinkageNum() {
		return linkageNum;
	}
	public int getLinkageFlag() {
		return linkageFlag;
	}
	public List<LinkageListBean> getLinkageList() {
		return linkageList;
	}
	public static class LinkageListBean {
		private String linkageName;
		private String singlePicture;
		private String targetUrl;
		public String getLinkageName() {
			return linkageName;
		}
		public String getSinglePicture() {
			return singlePicture;
		}
		public String getTargetUrl() {
			return targetUrl;
		}
	}
}
