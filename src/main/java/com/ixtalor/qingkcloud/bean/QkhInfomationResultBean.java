package com.ixtalor.qingkcloud.bean;

import java.util.List;

public class QkhInfomationResultBean {
	private List<QkhInfomationBean> list;
	private String totalCount;
	public List<QkhInfomationBean> getList() {
		return list;
	}
	public String getTotalCount() {
		return totalCount;
	}
}
