package com.ixtalor.qingkcloud.bean;

/**
 * 图文直播内容 imageTextLive/liveItemsList
 */
public class ImgTextBean {
	private String createTime;
	private String heaerName;
	private String heaerIcon;
	private String content;
	private String isTop;
	private String contentImg;
	private String videoImg;
	private String videoId;
	public String getCreateTime() {
		return createTime;
	}
	public String getHeaerName() {
		return heaerName;
	}
	public String getHeaerIcon() {
		return heaerIcon;
	}
	public String getContent() {
		return content;
	}
	public String getIsTop() {
		return isTop;
	}
	public String getContentImg() {
		return contentImg;
	}
	public String getVideoImg() {
		return videoImg;
	}
	public String getVideoId() {
		return videoId;
	}
}
