package com.ixtalor.qingkcloud.bean;

public class SharePlatform {
	private int platformName;
	public int getPlatformName() {
		return platformName;
	}
}
