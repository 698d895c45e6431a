package com.ixtalor.qingkcloud.bean;

/**
 * 轻快号视频 qkmark/content/videoList
 */
public class QkhVideoBean {
	private String videoKey;
	private String videoName;
	private String qkMarkName;
	private String publishTime;
	private String videoImg;
	private String videoType;
	public String getVideoKey() {
		return videoKey;
	}
	public String getVideoName() {
		return videoName;
	}
	public String getQkMarkName() {
		return qkMarkName;
	}
	public String getPublishTime() {
		return publishTime;
	}
	public String getVideoImg() {
		return videoImg;
	}
	public String getVideoType() {
		return videoType;
	}
}
