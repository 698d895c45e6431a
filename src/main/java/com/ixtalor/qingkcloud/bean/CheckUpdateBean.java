package com.ixtalor.qingkcloud.bean;

/**
 * 版本检查 common/checkUpdate
 */
public class CheckUpdateBean {
	private String version;
	private boolean forceUpdate;
	private String layout;
	private String descript;
	private String url;
	public String getVersion() {
		return version;
	}
	public boolean getForceUpdate() {
		return forceUpdate;
	}
	public String getLayout() {
		return layout;
	}
	public String getDescript() {
		return descript;
	}
	public String getUrl() {
		return url;
	}
}
