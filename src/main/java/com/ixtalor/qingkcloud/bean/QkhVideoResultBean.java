package com.ixtalor.qingkcloud.bean;

import java.util.List;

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
