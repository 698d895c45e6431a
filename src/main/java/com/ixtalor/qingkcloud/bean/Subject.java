package com.ixtalor.qingkcloud.bean;

/**
 * 专题 subject/list、subject/detail
 */
public class Subject {
	private String subjectTitle;
	private String subjectType;
	private String subjectImg;
	private String videoUrl;
	private String videoImg;
	private String isUsedImg;
	private String shareContent;
	private String platformUrl;
	private String subjectId;
	private String description;
	private String createTime;
	private String subjectIcon;
	private String isShowCreateTime;
	public String getSubjectTitle() {
		return subjectTitle;
	}
	public String getSubjectType() {
		return subjectType;
	}
	public String getSubjectImg() {
		return subjectImg;
	}
	public String getVideoUrl() {
		return videoUrl;
	}
	public String getVideoImg() {
		return videoImg;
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
	public String getSubjectId() {
		return subjectId;
	}
	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}
	public String getDescription() {
		return description;
	}
}
