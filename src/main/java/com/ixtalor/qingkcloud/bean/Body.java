package com.ixtalor.qingkcloud.bean;

import java.io.Serializable;

/**
 * 接口返回的body：登录用户、详情、搜索统计、服务器时间等
 */
public class Body implements Serializable {
	private String title;
	private String platformUrl;
	private String isUsedImg;
	private String flagImg;
	private String shareContent;
	private String itLiveName;
	private String icon;
	private String itLiveUrl;
	private int newsCount;
	private int appCount;
	private int videoAudioCount;
	private int activeCount;
	private int topicCircleCount;
	private int goodsCount;
	private int shopCount;
	private int reportCount;
	private String announcementContent;
	private String advContent;
	private String announcementName;
	private String createTime;
	private String advName;
	private String advImg;
	private String advUrl;
	private String customerImg;
	private String customerName;
	private String realName;
	private String birthday;
	private int gender;
	private String address;
	private String qqNum;
	private String email;
	private String mobile;
	private String token;
	private String time;
	private String customerId;
	public String getTitle() {
		return title;
	}
	public String getPlatformUrl() {
		return platformUrl;
	}
	public String getIsUsedImg() {
		return isUsedImg;
	}
	public String getFlagImg() {
		return flagImg;
	}
	public String getShareContent() {
		return shareContent;
	}
	public String getItLiveName() {
		return itLiveName;
	}
	public String getIcon() {
		return icon;
	}
	public String getItLiveUrl() {
		return itLiveUrl;
	}
	public int getNewsCount() {
		return newsCount;
	}
	public int getAppCount() {
		return appCount;
	}
	public int getVideoAudioCount() {
		return videoAudioCount;
	}
	public int getActiveCount() {
		return activeCount;
	}
	public int getTopicCircleCount() {
		return topicCircleCount;
	}
	public int getGoodsCount() {
		return goodsCount;
	}
	public int getShopCount() {
		return shopCount;
	}
	public int getReportCount() {
		return reportCount;
	}
	public String getAnnouncementContent() {
		return announcementContent;
	}
	public String getAdvContent() {
		return advContent;
	}
	public String getAnnouncementName() {
		return announcementName;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getAdvName() {
		return advName;
	}
	public String getAdvImg() {
		return advImg;
	}
	public String getAdvUrl() {
		return advUrl;
	}
	public String getCustomerImg() {
		return customerImg;
	}
	public String getCustomerName() {
		return customerName;
	}
	public String getRealName() {
		return realName;
	}
	public String getBirthday() {
		return birthday;
	}
	public int getGender() {
		return gender;
	}
	public String getAddress() {
		return address;
	}
	public String getQqNum() {
		return qqNum;
	}
	public String getEmail() {
		return email;
	}
	public String getMobile() {
		return mobile;
	}
	public String getToken() {
		return token;
	}
	public String getTime() {
		return time;
	}
	public String getCustomerId() {
		return customerId;
	}
}
