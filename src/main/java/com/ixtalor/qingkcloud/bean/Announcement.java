package com.ixtalor.qingkcloud.bean;

/**
 * 公告 anno/list、anno/detail、ad/detail
 */
public class Announcement {
	private String announcementName;
	private String announcementId;
	private Body body;
	private String createTime;
	public String getAnnouncementName() {
		return announcementName;
	}
	public String getAnnouncementId() {
		return announcementId;
	}
	public Body getBody() {
		return body;
	}
	public String getCreateTime() {
		return createTime;
	}
}
