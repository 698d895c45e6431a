package com.ixtalor.qingkcloud.bean;

/**
 * 组件信息 appComponent/detail
 */
public class CompenInfo {
	private String componentName;
	private String platformUrl;
	private String showAdbar;
	private String channelStyle;
	private String viewStyle;
	private String showPv;
	public String getComponentName() {
		return componentName;
	}
	public String getPlatformUrl() {
		return platformUrl;
	}
	public String getShowAdbar() {
		return showAdbar;
	}
	public String getChannelStyle() {
		return channelStyle;
	}
	public String getViewStyle() {
		return viewStyle;
	}
	public String getShowPv() {
		return showPv;
	}
}
