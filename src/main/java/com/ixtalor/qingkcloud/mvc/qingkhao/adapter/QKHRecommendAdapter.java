package com.ixtalor.qingkcloud.mvc.qingkhao.adapter;

import com.ixtalor.qingkcloud.bean.QkmarkRankBean;

import java.util.List;

/**
 * 首页轻快号推荐的横向列表，与轻快号关注列表同样显示头像和名称
 */
public class QKHRecommendAdapter extends ConcernAdapter {

    public QKHRecommendAdapter(List<QkmarkRankBean> data) {
        super(data);
    }
}
