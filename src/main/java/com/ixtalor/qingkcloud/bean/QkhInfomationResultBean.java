package com.ixtalor.qingkcloud.bean;

import java.util.List;

public class QkhInfomationResultBean {
	private List<QkhInfomationBean> list;
	private int totalCount;
	public List<QkhInfomationBean> getList() {
		return list;
	}
	public int getTotalCount() {
		return totalCount;
	}
}
