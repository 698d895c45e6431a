package com.ixtalor.qingkcloud.bean;

/**
 * 关注 zhuzhanapp/attention
 */
public class FollowBean {
	private String followId;
	public String getFollowId() {
		return followId;
	}
}
