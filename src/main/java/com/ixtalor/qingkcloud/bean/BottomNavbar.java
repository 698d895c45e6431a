package com.ixtalor.qingkcloud.bean;

/**
 * 首页布局：底部导航的一项 <navbar>
 */
public class BottomNavbar {
	private String recommendType;
	private String position;
	public String getRecommendType() {
		return recommendType;
	}
	public String getPosition() {
		return position;
	}
}
