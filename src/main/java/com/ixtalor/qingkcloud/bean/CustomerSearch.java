package com.ixtalor.qingkcloud.bean;

/**
 * 搜索结果数 search/resultCountNew
 */
public class CustomerSearch {
	private String grade;
	private Body body;
	private String hotWords;
	public void setGrade(String grade) {
		this.grade = grade;
	}
	public Body getBody() {
		return body;
	}
	public String getHotWords() {
		return hotWords;
	}
	public void setHotWords(String hotWords) {
		this.hotWords = hotWords;
	}
}
