package com.ixtalor.qingkcloud.bean;

/**
 * 现场直播回看 modern/playBackList、modern/playBackNextVideo
 */
public class LiveBroadPlayBackVideo {
	private String videoId;
	private String videoName;
	private String modernImg;
	public String getVideoId() {
		return videoId;
	}
	public String getVideoName() {
		return videoName;
	}
	public String getModernImg() {
		return modernImg;
	}
}
