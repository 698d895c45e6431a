package com.ixtalor.qingkcloud.bean;

import java.util.List;

/**
 * 轻快号排行 results
 */
public class QkhmarkRankResultBean {
	private List<QkmarkRankBean> list;
	public List<QkmarkRankBean> getList() {
		return list;
	}
}
