package com.ixtalor.qingkcloud.bean;

/**
 * 搜索结果 search/newsResultListNew
 */
public class SearchBean {
	private String programId;
	private String programType;
	private String programName;
	private String programImg;
	private String platformUrl;
	public String getProgramId() {
		return programId;
	}
	public String getProgramType() {
		return programType;
	}
	public String getProgramName() {
		return programName;
	}
	public String getProgramImg() {
		return programImg;
	}
	public String getPlatformUrl() {
		return platformUrl;
	}
}
