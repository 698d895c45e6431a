package com.ixtalor.qingkcloud.bean;

import java.util.List;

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
