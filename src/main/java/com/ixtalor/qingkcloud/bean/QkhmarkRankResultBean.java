package com.ixtalor.qingkcloud.bean;

import java.util.List;

public class QkhmarkRankResultBean {
	private List<QkmarkRankBean> list;
	public List<QkmarkRankBean> getList() {
		return list;
	}
}
