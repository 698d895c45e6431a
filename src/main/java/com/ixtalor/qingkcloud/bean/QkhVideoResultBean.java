package com.ixtalor.qingkcloud.bean;

import java.util.List;

/**
 * 轻快号视频列表 results
 */
public class QkhVideoResultBean {
	private List<QkhVideoBean> list;
	private int totalCount;
	public List<QkhVideoBean> getList() {
		return list;
	}
	public int getTotalCount() {
		return totalCount;
	}
}
