package com.ixtalor.qingkcloud.bean;

/**
 * 分享平台
 */
public class SharePlatform {
	private int platformName;
	private int platformDrawable;
	public int getPlatformName() {
		return platformName;
	}
	public void setPlatformName(int platformName) {
		this.platformName = platformName;
	}
	public int getPlatformDrawable() {
		return platformDrawable;
	}
	public void setPlatformDrawable(int platformDrawable) {
		this.platformDrawable = platformDrawable;
	}
}
