package com.ixtalor.qingkcloud.bean;

import java.util.List;

public class QkhRecommendResultBean {
	private List<QkhRecommendBean> list;
	private String totalCount;
	public List<QkhRecommendBean> getList() {
		return list;
	}
	public String getTotalCount() {
		return totalCount;
	}
}
