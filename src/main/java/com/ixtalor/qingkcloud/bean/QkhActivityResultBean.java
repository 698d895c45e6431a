package com.ixtalor.qingkcloud.bean;

import java.util.List;

/**
 * 轻快号活动列表 results
 */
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
