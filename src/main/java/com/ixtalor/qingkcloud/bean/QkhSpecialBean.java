package com.ixtalor.qingkcloud.bean;

/**
 * 轻快号专题 qkmark/content/subjectList
 */
public class QkhSpecialBean {
	private String subjectKey;
	private String subjectName;
	private String subjectDescription;
	private String qkMarkName;
	private String publishTime;
	private String subjectFlagUrl;
	public String getSubjectKey() {
		return subjectKey;
	}
	public String getSubjectName() {
		return subjectName;
	}
	public String getSubjectDescription() {
		return subjectDescription;
	}
	public String getQkMarkName() {
		return qkMarkName;
	}
	public String getPublishTime() {
		return publishTime;
	}
	public String getSubjectFlagUrl() {
		return subjectFlagUrl;
	}
}
