package com.ixtalor.qingkcloud.bean;

import java.util.List;

public class QkhActivityResultBean {
	private List<QkhActivityBean> list;
	private int totalCount;
	public List<QkhActivityBean> getList() {
		return list;
	}
	public int getTotalCount() {
		return totalCount;
	}
}
