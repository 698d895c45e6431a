package com.ixtalor.qingkcloud.bean;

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
