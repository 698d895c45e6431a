package com.ixtalor.qingkcloud.bean;

/**
 * 搜索结果数 search/resultCountNew
 */
public class CustomerSearch {
	private String grade;
	private String hotWords;
	private Body body;
	public void setHotWords(String hotWords) {
		this.hotWords = hotWords;
	}
	public void setGrade(String grade) {
		this.grade = grade;
	}
	public Body getBody() {
		return body;
	}
}
