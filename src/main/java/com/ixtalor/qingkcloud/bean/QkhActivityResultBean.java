package com.ixtalor.qingkcloud.bean;

import java.util.List;

public class QkhActivityResultBean {
	private List<QkhActivityBean> list;
	private String totalCount;
	public List<QkhActivityBean> getList() {
		return list;
	}
	public String getTotalCount() {
		return totalCount;
	}
}
