package com.ixtalor.qingkcloud.general.listener;

import com.ixtalor.qingkcloud.bean.LinkCircleBean;

import java.util.List;

public interface LinkCircleListener {
    void onLinkCircleList(List<LinkCircleBean> responseList, int currentPage, boolean isRefresh);
}
