package com.ixtalor.qingkcloud.bean;

import java.util.List;

/**
 * 轻快号专题列表 results
 */
public class QkhSpecialResultBean {
	private List<QkhSpecialBean> list;
	private int totalCount;
	public List<QkhSpecialBean> getList() {
		return list;
	}
	public int getTotalCount() {
		return totalCount;
	}
}
