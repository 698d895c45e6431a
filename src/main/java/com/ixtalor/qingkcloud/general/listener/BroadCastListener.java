package com.ixtalor.qingkcloud.general.listener;

import com.ixtalor.qingkcloud.bean.LinkBroadCastBean;

import java.util.List;

public interface BroadCastListener {
    void onBroadCastList(List<LinkBroadCastBean> data, int totalCount, boolean success);
}
