package com.ixtalor.qingkcloud.bean;

import java.util.List;

/**
 * 轻快号资讯列表 results
 */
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
