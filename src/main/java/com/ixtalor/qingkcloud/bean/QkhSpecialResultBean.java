package com.ixtalor.qingkcloud.bean;

import java.util.List;

public class QkhSpecialResultBean {
	private List<QkhSpecialBean> list;
	private String totalCount;
	public List<QkhSpecialBean> getList() {
		return list;
	}
	public String getTotalCount() {
		return totalCount;
	}
}
