package com.ixtalor.qingkcloud.bean;

import java.util.List;

/**
 * 轻快号推荐列表 results
 */
public class QkhRecommendResultBean {
	private List<QkhRecommendBean> list;
	private int totalCount;
	public List<QkhRecommendBean> getList() {
		return list;
	}
	public int getTotalCount() {
		return totalCount;
	}
}
