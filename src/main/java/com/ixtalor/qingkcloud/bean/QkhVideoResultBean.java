package com.ixtalor.qingkcloud.bean;

import java.util.List;

public class QkhVideoResultBean {
	private List<QkhVideoBean> list;
	private String totalCount;
	public List<QkhVideoBean> getList() {
		return list;
	}
	public String getTotalCount() {
		return totalCount;
	}
}
